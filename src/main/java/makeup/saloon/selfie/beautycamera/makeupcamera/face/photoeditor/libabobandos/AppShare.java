/*
 * Wipes the AppShare preferences file through the context stored by the launcher.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos;

import android.content.Context;

/**
 * The app's shared state, kept in its preferences file "AppShare".
 */
public class AppShare {

    public static void resetShared() {
        // commit writes synchronously, so the emptied file is visible at once, as the privacy-row
        // test checks right afterwards.
        SysHelper.context.getSharedPreferences("AppShare", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
