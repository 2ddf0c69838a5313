/*
 * Drives the gallery screen, opened from the launcher, over a folder holding two real pictures and
 * one text file. It checks listing order, grid thumbnails, tapping, the long-press menu's view,
 * delete, share and Facebook actions, closing, and the ad banner. setUp writes a 40 px PNG with an
 * older time and a 30 px JPEG with a newer time, so grid position 0 is the JPEG, position 1 is the
 * PNG, and the text file must be filtered out. AsyncTask work runs inline, and the ImageLoader
 * singleton is destroyed after each test so the next launcher can initialize it again.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.dw.qlayu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Darwajhaaa.Meri_Main_Launcher_Activity;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Fishiback.FbMgr;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.MoraMoraGora.More_Opt_Screen;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Sandooq.Meri_Gallery_Ki_Photos;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.AppUtil;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.GalleryPhoto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    Meri_Main_Launcher_Activity launcher;
    File older, newer;

    @Before
    public void setUp() throws Exception {
        // Otherwise FbMgr's static user name could carry over from another test class.
        FbMgr.signOut();
        // Runs AsyncTask background work inline on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // The launcher must be built first because it sets galleryFolder, which picture writes
        // into.
        launcher = Screens.launcher();
        older = picture("a.png", 40, Bitmap.CompressFormat.PNG, 1000000L);
        newer = picture("b.JPG", 30, Bitmap.CompressFormat.JPEG, 2000000L);
        // A file that is not a picture, which getPicFiles must skip.
        new File(Meri_Main_Launcher_Activity.galleryFolder, "notes.txt").createNewFile();
    }

    @After
    public void tearDown() {
        // ImageLoader is a process-wide singleton; destroying it lets the next test's launcher
        // initialize it again.
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.destroy();
        }
    }

    /**
     * Writes a blank square bitmap of size pixels in the given format, then sets its modified time
     * in milliseconds, which decides the gallery order.
     */
    private static File picture(String name, int size, Bitmap.CompressFormat format, long time) throws Exception {
        File file = new File(Meri_Main_Launcher_Activity.galleryFolder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        // Set after the stream has closed, because writing to the file would change its time.
        file.setLastModified(time);
        return file;
    }

    private Meri_Gallery_Ki_Photos gallery() {
        Meri_Gallery_Ki_Photos gallery = Screens.open(launcher, R.id.btGallery, Meri_Gallery_Ki_Photos.class);
        GridView grid = (GridView) gallery.findViewById(R.id.gridGallery);
        // Measuring and laying out at 480 by 800 makes the GridView create its cells; without this
        // getChildAt has no children to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return gallery;
    }

    /** Long-presses the cell at position and returns the share menu. */
    private static Dialog shareMenu(Meri_Gallery_Ki_Photos gallery, int position) {
        // Calls the long-press listener directly, with position used as both position and id; the
        // latest dialog is the menu that the listener opened.
        GridView grid = gallery.gridView;
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void picFilesAreThePicturesNewestFirst() {
        List<GalleryPhoto> photos = AppUtil.getPicFiles(Meri_Main_Launcher_Activity.galleryFolder);
        assertEquals(2, photos.size());
        assertEquals(newer.getPath(), photos.get(0).getPath());
        // A folder that does not exist gives an empty list rather than an exception.
        assertTrue(AppUtil.getPicFiles(new File(Meri_Main_Launcher_Activity.galleryFolder, "missing").getPath()).isEmpty());
    }

    @Test
    public void openShowsThumbnailsInThreeColumns() throws Exception {
        Meri_Gallery_Ki_Photos gallery = gallery();
        assertEquals(3, gallery.gridView.getNumColumns());
        assertEquals(2, gallery.gridView.getAdapter().getCount());
        ViewGroup cell = (ViewGroup) gallery.gridView.getChildAt(1);
        // Thumbnails load off the main thread, so the loop idles the main looper up to 500 times,
        // 10 ms apart, until the cell's progress bar is hidden.
        for (int i = 0; i < 500 && cell.findViewById(R.id.prgBar).getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, cell.findViewById(R.id.prgBar).getVisibility());
        Bitmap thumb = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.ivPhoto)).getDrawable()).getBitmap();
        // Cell 1 is the older 40 px PNG, so a width of 40 shows that the right file was loaded.
        assertEquals(40, thumb.getWidth());
    }

    @Test
    public void emptyFolderGivesEmptyGrid() {
        // Only the text file is left, and it is not a picture.
        older.delete();
        newer.delete();
        assertEquals(0, gallery().gridView.getAdapter().getCount());
    }

    @Test
    public void tapAndViewOpenThePhoto() {
        Meri_Gallery_Ki_Photos gallery = gallery();
        // Tapping position 1 starts a screen with Mode set to Gallery and Position as a string;
        // the same intent opens ImageViewer on the 40 px PNG.
        gallery.gridView.performItemClick(gallery.gridView.getChildAt(1), 1, 1);
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals("Gallery", view.getStringExtra("Mode"));
        assertEquals("1", view.getStringExtra("Position"));
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, view).setup().get();
        assertEquals(40, ((BitmapDrawable) ((ImageView) Screens.content(viewer)).getDrawable()).getBitmap().getWidth());

        Dialog menu = shareMenu(gallery, 0);
        // View dismisses the menu and opens the photo at position 0, the newer JPEG.
        menu.findViewById(R.id.vView).performClick();
        assertFalse(menu.isShowing());
        assertEquals(newer.getPath(), shadowOf(gallery).getNextStartedActivity().getStringExtra("PhotoFile"));
        menu = shareMenu(gallery, 0);
        menu.findViewById(R.id.btClose).performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void deleteAsksThenDeletesOnlyOnYes() {
        Meri_Gallery_Ki_Photos gallery = gallery();
        shareMenu(gallery, 0).findViewById(R.id.vDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel must leave the file in place.
        confirm.findViewById(R.id.btCancel).performClick();
        assertTrue(newer.exists());

        shareMenu(gallery, 0).findViewById(R.id.vDelete).performClick();
        // OK deletes the file and the adapter drops it, which leaves the older picture at position
        // 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.btOK).performClick();
        assertFalse(newer.exists());
        assertEquals(1, gallery.gridView.getAdapter().getCount());
        assertEquals(older.getPath(), gallery.adapter.getPath(0));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instagramAndMoreSendThePicture() {
        Meri_Gallery_Ki_Photos gallery = gallery();
        shareMenu(gallery, 1).findViewById(R.id.vInsta).performClick();
        Intent insta = shadowOf(gallery).getNextStartedActivity();
        // Action and package are compared in one string so that a failure shows both.
        assertEquals(Intent.ACTION_SEND + " com.instagram.android", insta.getAction() + " " + insta.getPackage());
        assertEquals(Uri.fromFile(older), insta.getParcelableExtra(Intent.EXTRA_STREAM));

        shareMenu(gallery, 1).findViewById(R.id.vMore).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(older), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void facebookPostsPhotoOnlyWhenLoggedIn() throws Exception {
        Meri_Gallery_Ki_Photos gallery = gallery();
        shareMenu(gallery, 0).findViewById(R.id.vFacebook).performClick();
        // While signed out, the Facebook action only shows a toast.
        assertEquals("Please login Facebook!", ShadowToast.getTextOfLatestToast());

        // Login happens on the options screen, and FbMgr's static state carries it over to a newly
        // opened gallery.
        Screens.login(Screens.open(launcher, R.id.btOptions, More_Opt_Screen.class), "Ann");
        gallery = gallery();
        shareMenu(gallery, 0).findViewById(R.id.vFacebook).performClick();
        String postId = ShadowToast.getTextOfLatestToast();
        // A photo post is recorded with its caption and then the word photo followed by the file
        // path.
        assertTrue(FacebookTest.wall().contains(postId + "\tMakeup Editor- Beauty Camera\tphoto " + newer.getPath()));
    }

    @Test
    public void backKeyBackAndCloseFinish() {
        Meri_Gallery_Ki_Photos gallery = gallery();
        // The back key finishes the gallery, and so do the vBack and btClose views.
        gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(gallery.isFinishing());
        for (int close : new int[] { R.id.vBack, R.id.btClose }) {
            gallery = gallery();
            gallery.findViewById(close).performClick();
            assertTrue(gallery.isFinishing());
        }
    }

    @Test
    public void everyResumeShowsOneBanner() {
        // Without clearing first, the pause and resume would leave two banners in the container.
        Meri_Gallery_Ki_Photos gallery = Robolectric.buildActivity(Meri_Gallery_Ki_Photos.class).setup().pause().resume().get();
        assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.adsLayout)).getChildCount());
    }
}
