/*
 * Static helpers for converting dp to pixels and for listing the gallery's picture files.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos;

import android.content.res.Resources;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class AppUtil {

    public static int dp2Px(float dp) {
        // Uses the system display density and rounds to the nearest pixel, so 10 dp at density 2.0
        // gives 20 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The picture files in folder, newest first; empty for a missing or empty folder. */
    public static List<GalleryPhoto> getPicFiles(String folder) {
        List<GalleryPhoto> photos = new ArrayList<GalleryPhoto>();
        File[] files = new File(folder).listFiles(new FileFilter() {
            public boolean accept(File file) {
                // The name is lowercased before matching, so b.JPG counts and notes.txt does not;
                // directories are skipped.
                return file.isFile() && file.getName().toLowerCase().matches(".+\\.(jpe?g|png|webp|gif|bmp)");
            }
        });
        // listFiles returns null when the path is missing or is not a readable directory.
        if (files == null) {
            return photos;
        }
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File a, File b) {
                // The arguments are reversed to sort in descending order: modified times of
                // 2000000 and 1000000 put the 2000000 file first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            photos.add(new GalleryPhoto(file.getPath()));
        }
        return photos;
    }
}
