/*
 * Thin wrapper over logcat and toasts; showMsg needs SysHelper.context, which the launcher sets.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos;

import android.widget.Toast;

/**
 * The app's log: d writes to logcat, showMsg also shows the message to the user.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void showMsg(String msg) {
        d("Log", msg);
        // The stored application context lets static code show a toast without an activity.
        Toast.makeText(SysHelper.context, msg, Toast.LENGTH_SHORT).show();
    }
}
