/*
 * Static helpers that work through the application context the launcher stores in context: opening
 * outside links, checking the connection and sending photos to other apps. Every method except the
 * two share methods needs that field set before it runs. Both share paths build the same
 * ACTION_SEND intent in sendPhoto. One then limits it to a single package, and the other wraps it
 * in a chooser.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.File;

/**
 * Links out of the app, the connection check and photo sharing.
 */
public class SysHelper {
    /** The application context, given by the launcher. */
    public static Context context = null;

    public static void showFacebookLike() {
        openMarketStore("https://www.facebook.com/makeupeditor.beautycamera");
    }

    public static void showGPlusLike() {
        openMarketStore("https://plus.google.com/+MakeupEditorBeautyCamera");
    }

    /** Opens url in the app that handles it: the store for market:// urls, else the browser. */
    public static void openMarketStore(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the application context, not an activity, starts the intent;
        // this is also why the tests read these intents from the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean hasInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return network != null && network.isConnected();
    }

    public static void shareToInstagram(Activity activity, String photo) {
        Intent intent = sendPhoto(photo);
        // setPackage limits the intent to that one app; the activity passed in starts it, so tests
        // find the intent on that screen.
        intent.setPackage("com.instagram.android");
        activity.startActivity(intent);
    }

    public static void sharePhotoChooser(Activity activity, String photo) {
        activity.startActivity(Intent.createChooser(sendPhoto(photo), "Share photo"));
    }

    private static Intent sendPhoto(String photo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The stream is a file Uri built from the path exactly as given.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photo)));
        return intent;
    }
}
