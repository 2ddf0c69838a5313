/*
 * Launch screen that fills in shared static values the rest of the app reads, then sends taps on
 * to the gallery and options screens. onCreate stores the screen width and the pictures folder
 * path in public static fields. It also gives the application context to SysHelper, which Log,
 * AppShare and the link helpers read, and initializes the ImageLoader singleton with default
 * settings. These statics stay unset until this activity has been created, so other screens rely
 * on it running first. isGold and showHelpTipsDialog are static helpers that other screens call
 * without an instance.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Darwajhaaa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dw.qlayu.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.standin.billing.Store;

import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.MoraMoraGora.More_Opt_Screen;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Sandooq.Meri_Gallery_Ki_Photos;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.SysHelper;

/**
 * Start screen: sets up what the other screens read and opens the gallery and the options screen.
 */
public class Meri_Main_Launcher_Activity extends Activity {
    /** Screen width in pixels. */
    public static int screenWidth;
    /** The app's pictures folder on external storage. */
    public static String galleryFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // getExternalFilesDir creates the folder if needed; AppUtil.getPicFiles lists pictures
        // from this path, and GalleryTest writes its sample files here.
        galleryFolder = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        // The application context is stored rather than the activity, so the static field is not
        // tied to this screen; SysHelper, Log and AppShare all read it.
        SysHelper.context = getApplicationContext();
        // ImageLoader must be initialized before any screen loads thumbnails through it;
        // GalleryTest destroys it after each test so this call can initialize it again.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        findViewById(R.id.btGallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Meri_Main_Launcher_Activity.this, Meri_Gallery_Ki_Photos.class));
            }
        });
        findViewById(R.id.btOptions).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Meri_Main_Launcher_Activity.this, More_Opt_Screen.class));
            }
        });
    }

    /** Whether the user owns the gold purchase, as the store answers. */
    public static boolean isGold() {
        return Store.isPurchased("gold");
    }

    /**
     * Builds a new dialog on every call from app_dialog, fills its title and message in code and
     * wires btClose to dismiss it; the dialog is final so the click listener can capture it.
     */
    public static void showHelpTipsDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.app_dialog);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText("Help");
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText("Tap a photo in the gallery to view it.\n"
                + "Long-press a photo to view, delete or share it.\n"
                + "Log in to Facebook on the options screen to post photos to your wall.");

        dialog.findViewById(R.id.btClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
