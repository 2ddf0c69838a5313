/*
 * Test helpers that reach screens the way a user does. They build the launcher, click a view,
 * check the intent that the click started and build the target activity from that same intent so
 * its extras arrive. login drives the sign-in page and hands its result back to the options
 * screen, which passes it on to FbMgr.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dw.qlayu.R;
import com.standin.facebook.SignInPage;

import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Darwajhaaa.Meri_Main_Launcher_Activity;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.MoraMoraGora.More_Opt_Screen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts screens the way the app does: from the launcher, through the intents it sends. */
class Screens {

    static Meri_Main_Launcher_Activity launcher() {
        return Robolectric.buildActivity(Meri_Main_Launcher_Activity.class).setup().get();
    }

    /** Clicks view on from and starts the screen that the click asked for, which must be type. */
    static <T extends Activity> T open(Activity from, int view, Class<T> type) {
        from.findViewById(view).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the click started a different screen; getNextStartedActivity removes
        // the intent it returns, so the next call sees the next one.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static More_Opt_Screen options() {
        return open(launcher(), R.id.btOptions, More_Opt_Screen.class);
    }

    /** What the app started through the application context. */
    static Intent nextAppIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view that a screen without a layout shows. */
    static View content(Activity screen) {
        // An activity that calls setContentView with a view gets that view as the first child of
        // android.R.id.content.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Login on the options screen: the sign-in page gets name, and its result comes back. */
    static void login(More_Opt_Screen options, String name) {
        options.findViewById(R.id.btFacebook).performClick();
        ShadowActivity.IntentForResult request = shadowOf(options).getNextStartedActivityForResult();
        // The same request code that FbMgr.startAuthor uses.
        assertEquals(64206, request.requestCode);
        SignInPage page = Robolectric.buildActivity(SignInPage.class, request.intent).setup().get();
        ViewGroup form = (ViewGroup) content(page);
        ((EditText) form.getChildAt(0)).setText(name);
        form.getChildAt(1).performClick();
        // The result code and intent set by the page are delivered to the options screen as if the
        // page had finished.
        shadowOf(options).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }
}
