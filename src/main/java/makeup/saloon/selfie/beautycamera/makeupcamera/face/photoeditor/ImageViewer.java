/*
 * Decodes the file named by the PhotoFile extra at full size and shows it in an ImageView built in
 * code, with no layout; the gallery's tap and View actions open it with that extra.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the photo that the extra PhotoFile names.
 */
public class ImageViewer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // decodeFile returns null for a missing or undecodable path, which leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("PhotoFile")));
        setContentView(imageView);
    }
}
