package app.storage;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class StatusFileScanner {
    public static ArrayList<File> imageFiles = new ArrayList<>();
    public static ArrayList<File> videoFiles = new ArrayList<>();

    /**
     * Rebuilds both static lists from the app-private Saved folder, creating the folder on first
     * use.
     */
    public static void loadFiles(Context context) {
        imageFiles.clear();
        videoFiles.clear();
        File file = new File(context.getFilesDir().toString() + "/" + "Saved");
        if (!file.exists()) {
            file.mkdirs();
        }
        // listFiles returns null if the directory cannot be read, which leaves both lists empty.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                // Suffix checks are case-sensitive and other extensions are skipped; GIFs go with
                // videos.
                if (file2.getName().endsWith(".jpg")) {
                    if (!imageFiles.contains(file2)) {
                        imageFiles.add(file2);
                    }
                } else if ((file2.getName().endsWith(".gif") || file2.getName().endsWith(".mp4")) && !videoFiles.contains(file2)) {
                    videoFiles.add(file2);
                }
            }
        }
    }
}
