/*
 * Immutable holder of one picture's path; AppUtil.getPicFiles builds these in newest-first order.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos;

/**
 * A picture file of the gallery.
 */
public class GalleryPhoto {
    private final String path;

    public GalleryPhoto(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
