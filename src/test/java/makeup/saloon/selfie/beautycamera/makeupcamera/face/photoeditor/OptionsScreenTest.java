/*
 * Tests the options screen's rows as opened from the launcher: back and close, outside links, the
 * about and help dialogs, the contact chooser, the legal and privacy asset pages, reset and the
 * banner. The gold purchase flag in Store is global, so tearDown clears it after each test. The
 * privacy test checks that opening the page clears the AppShare preferences only when gold is not
 * owned.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dw.qlayu.R;
import com.standin.billing.Store;

import java.io.File;

import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Darwajhaaa.Meri_Main_Launcher_Activity;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.MoraMoraGora.More_Opt_Screen;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Sandooq.Meri_Gallery_Ki_Photos;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.YandiBros.Mera_Browser_Wala;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsScreenTest {

    @After
    public void tearDown() {
        // Store keeps purchases across tests, so one test's gold purchase could change another
        // test's privacy row.
        Store.setPurchased("gold", false);
    }

    @Test
    public void launcherSetsUpAndOpensBothScreens() {
        Meri_Main_Launcher_Activity launcher = Screens.launcher();
        // The launcher copies the display width into the static field and makes sure the pictures
        // folder exists.
        assertEquals(launcher.getResources().getDisplayMetrics().widthPixels, Meri_Main_Launcher_Activity.screenWidth);
        assertTrue(new File(Meri_Main_Launcher_Activity.galleryFolder).isDirectory());
        Screens.open(launcher, R.id.btGallery, Meri_Gallery_Ki_Photos.class);
        Screens.open(launcher, R.id.btOptions, More_Opt_Screen.class);
    }

    @Test
    public void backAndCloseFinish() {
        More_Opt_Screen options = Screens.options();
        options.findViewById(R.id.vBack).performClick();
        assertTrue(options.isFinishing());
        options = Screens.options();
        options.findViewById(R.id.btClose).performClick();
        assertTrue(options.isFinishing());
    }

    @Test
    public void fansAndRateRowsOpenTheirPages() {
        More_Opt_Screen options = Screens.options();
        options.findViewById(R.id.vFbFans).performClick();
        // These rows go through SysHelper, which starts activities on the application context, so
        // their intents are read from the application rather than from the screen.
        Intent fans = Screens.nextAppIntent();
        assertEquals(Intent.ACTION_VIEW, fans.getAction());
        assertTrue(fans.getDataString().startsWith("https://www.facebook.com/"));
        options.findViewById(R.id.vGFans).performClick();
        assertTrue(Screens.nextAppIntent().getDataString().startsWith("https://plus.google.com/"));
        options.findViewById(R.id.vRateUs).performClick();
        // Rate us opens a market url for the app's package.
        assertEquals("market://details?id=makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor",
                Screens.nextAppIntent().getDataString());
    }

    @Test
    public void aboutAndHelpDialogsClose() {
        More_Opt_Screen options = Screens.options();
        for (int row : new int[] { R.id.vAbout, R.id.vHelp }) {
            options.findViewById(row).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btClose).performClick();
            assertFalse(dialog.isShowing());
        }
        // The last dialog opened in the loop is the help dialog from showHelpTipsDialog.
        TextView tips = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertTrue(tips.getText().toString().contains("Long-press a photo"));
    }

    @Test
    public void contactOpensEmailChooser() {
        More_Opt_Screen options = Screens.options();
        options.findViewById(R.id.vContact).performClick();
        Intent chooser = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
    }

    @Test
    public void legalRowShowsShippedPage() throws Exception {
        More_Opt_Screen options = Screens.options();
        Mera_Browser_Wala browser = Screens.open(options, R.id.vLegal, Mera_Browser_Wala.class);
        // The row passes LegalNotices as WebUrl, and the browser adds the asset prefix and .html.
        assertEquals("file:///android_asset/LegalNotices.html", shadowOf((WebView) Screens.content(browser)).getLastLoadedUrl());
        // Reading the asset directly shows that the page is bundled with the app.
        assertTrue(new String(browser.getAssets().open("LegalNotices.html").readAllBytes()).contains("Legal notices"));
    }

    @Test
    public void privacyRowResetsSharedStateOnlyForUsersWithoutGold() throws Exception {
        SharedPreferences shared = RuntimeEnvironment.getApplication().getSharedPreferences("AppShare", 0);
        More_Opt_Screen options = Screens.options();
        // With gold owned, opening the privacy page must leave the preferences key in place.
        Store.setPurchased("gold", true);
        shared.edit().putBoolean("shared", true).commit();
        Mera_Browser_Wala browser = Screens.open(options, R.id.vPrivacy, Mera_Browser_Wala.class);
        assertTrue(shared.contains("shared"));
        assertEquals("file:///android_asset/PrivacyPolicy.html", shadowOf((WebView) Screens.content(browser)).getLastLoadedUrl());
        // open throws if the asset is missing, so closing the returned stream is enough.
        browser.getAssets().open("PrivacyPolicy.html").close();

        // Without gold, the same row shows a toast and clears the preferences file.
        Store.setPurchased("gold", false);
        Screens.open(options, R.id.vPrivacy, Mera_Browser_Wala.class);
        assertEquals("Shared reset!", ShadowToast.getTextOfLatestToast());
        assertFalse(shared.contains("shared"));
    }

    @Test
    public void resetRowSaysDone() {
        More_Opt_Screen options = Screens.options();
        options.findViewById(R.id.vReset).performClick();
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyResumeShowsOneBanner() {
        // Sets up the launcher's statics before the options screen is built directly rather than
        // from a click.
        Screens.launcher();
        More_Opt_Screen options = Robolectric.buildActivity(More_Opt_Screen.class).setup().pause().resume().get();
        ViewGroup ads = (ViewGroup) options.findViewById(R.id.adsLayout);
        assertEquals(1, ads.getChildCount());
        // The single child is the banner view, whose text is Ad.
        assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
    }
}
