// Stand-in for the Facebook wall (the service is not rebuilt here): each post is a line of
// facebook_wall.txt in the app's files folder, headed by the post's id.
package com.standin.facebook;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class Wall {

    public static String postLink(Context context, String message, String link) {
        return record(context, message + "\t" + link);
    }

    /** Uploads a photo file; one that is not there is not uploaded (null). */
    public static String postPhoto(Context context, String photoFile, String caption) {
        File photo = new File(photoFile);
        // Only the path and size are recorded; unlike a real photo post, the image is never
        // uploaded.
        return photo.isFile() ? record(context, caption + "\tphoto " + photo.getPath() + " " + photo.length() + " bytes") : null;
    }

    private static String record(Context context, String post) {
        String id = UUID.randomUUID().toString();
        try (FileWriter wall = new FileWriter(new File(context.getFilesDir(), "facebook_wall.txt"), true)) {
            wall.write(id + "\t" + post + "\n");
            return id;
        } catch (IOException e) {
            return null;
        }
    }
}
