/*
 * Gets the scanner's completion call for a single file and logs it as two info lines under
 * ExternalStorage: first the path, then the uri, shown as null when absent.
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the finished scan of a status video saved below Android 10.
 * The fragment argument is accepted but never kept.
 */
public class LegacySavedVideoScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public LegacySavedVideoScanListener(VideosFragment fragment) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
