/*
 * Tests the options screen's Facebook row end to end through FbMgr and the sign-in page. Logging
 * in and out updates the name label, the button text and the share button's visibility. A refused
 * login leaves the row unchanged, and with no connection the button only shows a toast. Sharing
 * appends a line to the wall file. Each test starts signed out because FbMgr keeps its user name
 * in a static field across tests.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dw.qlayu.R;

import java.io.File;
import java.nio.file.Files;

import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Fishiback.FbMgr;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.MoraMoraGora.More_Opt_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    @Before
    public void signedOut() {
        // Clears the static user name that an earlier test may have left behind.
        FbMgr.signOut();
    }

    static String wall() throws Exception {
        // Reads the whole wall file from the app's files folder; each post there is a
        // tab-separated line starting with its id.
        return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "facebook_wall.txt").toPath()));
    }

    /**
     * share is a View visibility constant, such as VISIBLE or GONE.
     */
    private static void assertRow(Activity screen, String name, String button, int share) {
        assertEquals(name, ((TextView) screen.findViewById(R.id.tvFacebook)).getText().toString());
        assertEquals(button, ((Button) screen.findViewById(R.id.btFacebook)).getText().toString());
        assertEquals(share, screen.findViewById(R.id.btFbShare).getVisibility());
    }

    @Test
    public void loginShowsNameThenLogoutResetsRow() {
        More_Opt_Screen options = Screens.options();
        Screens.login(options, "Ann Lee");
        assertEquals("Welcome Ann Lee", ShadowToast.getTextOfLatestToast());
        assertRow(options, "Ann Lee", "Logout", View.VISIBLE);

        // The same button that logged in now logs out, which resets the label, the button text and
        // the share button.
        options.findViewById(R.id.btFacebook).performClick();
        assertRow(options, "Facebook", "Login", View.GONE);
    }

    @Test
    public void refusedLoginLeavesRow() {
        More_Opt_Screen options = Screens.options();
        // A blank name makes the sign-in page return a result other than OK, so FbMgr reports a
        // failure.
        Screens.login(options, " ");
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        assertRow(options, "Facebook", "Login", View.GONE);
    }

    @Test
    public void noConnectionOnlyToasts() {
        More_Opt_Screen options = Screens.options();
        Context app = RuntimeEnvironment.getApplication();
        // Removing the active network makes SysHelper.hasInternet return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        options.findViewById(R.id.btFacebook).performClick();
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
        // No sign-in page may be started.
        assertNull(shadowOf(options).getNextStartedActivity());
    }

    @Test
    public void shareAddsPostToWall() throws Exception {
        More_Opt_Screen options = Screens.options();
        Screens.login(options, "Ann");
        options.findViewById(R.id.btFbShare).performClick();
        // The screen shows the new post id in a toast, and the test then looks that id up in the
        // wall file.
        String postId = ShadowToast.getTextOfLatestToast();
        assertTrue(wall().contains(postId + "\tMakeup Editor- Beauty Camera\thttps://play.google.com/store/apps/details?id="));
    }
}
