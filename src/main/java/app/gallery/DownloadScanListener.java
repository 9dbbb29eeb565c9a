/*
 * Completion callback for one media scan; it keeps no state and only logs the scanned path and its
 * resulting uri, in that order, under tag ExternalStorage.
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the finished scan of a saved status image.
 * The fragment argument is accepted but never kept.
 */
public class DownloadScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public DownloadScanListener(ImagesFragment fragment) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
