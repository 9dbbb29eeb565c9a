/*
 * Rebuilds two static lists from the app's private Saved folder, creating the folder first if it
 * is missing. Names ending in .jpg go to imageFiles and names ending in .gif or .mp4 go to
 * videoFiles; other files are ignored.
 */
package app.storage;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class StatusFileScanner {
    public static ArrayList<File> imageFiles = new ArrayList<>();
    public static ArrayList<File> videoFiles = new ArrayList<>();

    public static void loadFiles(Context context) {
        // Clearing first makes each call replace the previous results instead of appending to
        // them.
        imageFiles.clear();
        videoFiles.clear();
        File savedDir = new File(context.getFilesDir().toString() + "/" + "Saved");
        if (!savedDir.exists()) {
            savedDir.mkdirs();
        }
        File[] listFiles = savedDir.listFiles();
        if (listFiles != null) {
            for (File savedFile : listFiles) {
                if (savedFile.getName().endsWith(".jpg")) {
                    if (!imageFiles.contains(savedFile)) {
                        imageFiles.add(savedFile);
                    }
                } else if ((savedFile.getName().endsWith(".gif") || savedFile.getName().endsWith(".mp4")) && !videoFiles.contains(savedFile)) {
                    videoFiles.add(savedFile);
                }
            }
        }
    }
}
