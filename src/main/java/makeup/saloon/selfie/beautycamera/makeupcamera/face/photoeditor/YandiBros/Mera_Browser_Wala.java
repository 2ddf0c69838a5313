/*
 * Shows a bundled HTML page in a WebView built in code; the WebUrl extra is a base name without
 * extension, so LegalNotices loads LegalNotices.html from assets.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.YandiBros;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page that the extra WebUrl names, from the app's assets.
 */
public class Mera_Browser_Wala extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("WebUrl") + ".html");
    }
}
