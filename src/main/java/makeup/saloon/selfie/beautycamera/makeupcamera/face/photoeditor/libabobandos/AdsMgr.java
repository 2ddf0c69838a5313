/*
 * Places exactly one ad banner in a given container on each call.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos;

import android.app.Activity;
import android.view.ViewGroup;

import com.standin.ads.AdBanner;

public class AdsMgr {

    /** Puts the ad network's banner in layout, in place of one shown there before. */
    public static void showAdsBanner(Activity activity, ViewGroup layout) {
        // Clearing first keeps a single banner however often a screen calls this from onResume;
        // the tests check this after a pause and a resume.
        layout.removeAllViews();
        layout.addView(new AdBanner(activity));
    }
}
