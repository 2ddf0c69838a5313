/*
 * Keeps the sign-in state and routes sign-in and wall-post results to whichever screen registered
 * last. A screen calls setContext and setAuthListener, and then startAuthor launches SignInPage
 * for a result. The screen passes its onActivityResult here, which stores the user name and calls
 * the listener back. Being signed in means only that the static user name is non-null, and it is
 * shared by all screens until signOut. The post methods call Wall synchronously and report through
 * onPostComplete.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Fishiback;

import android.app.Activity;
import android.content.Intent;

import com.standin.facebook.SignInPage;
import com.standin.facebook.Wall;

/**
 * Facebook sign-in and wall posts for the screens. The latest context and listener set are used.
 */
public class FbMgr {

    public interface AuthListener {
        void onLoginComplete(String userName);

        void onLoginFailed(String userName);

        void onPostComplete(boolean uploaded, String photoId);
    }

    /**
     * Both are overwritten by each screen that registers, so callbacks go to the most recent
     * screen only.
     */
    private static Activity context = null;
    private static AuthListener authListener = null;
    private static String userName = null;

    public static void setContext(Activity activity) {
        context = activity;
    }

    public static void setAuthListener(AuthListener listener) {
        authListener = listener;
    }

    public static boolean isSignedIn() {
        return userName != null;
    }

    public static String getUserName() {
        return userName;
    }

    public static void signOut() {
        userName = null;
    }

    /** Opens the sign-in page; its result comes back to the context with request code 64206. */
    public static void startAuthor() {
        context.startActivityForResult(new Intent(context, SignInPage.class), 64206);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only resultCode decides the outcome: any result other than OK, cancel included, is a
        // failure and passes null instead of a name.
        if (resultCode == Activity.RESULT_OK) {
            userName = intent.getStringExtra(SignInPage.NAME);
            authListener.onLoginComplete(userName);
        }
        else {
            authListener.onLoginFailed(null);
        }
    }

    public static void shareOnWall(String message, String link) {
        String postId = Wall.postLink(context, message, link);
        // A null post id from Wall means the post failed; the id is passed on, and the tests read
        // it back from the screen's toast.
        authListener.onPostComplete(postId != null, postId);
    }

    public static void postPhotoToWall(String photoFile, String caption) {
        String postId = Wall.postPhoto(context, photoFile, caption);
        authListener.onPostComplete(postId != null, postId);
    }
}
