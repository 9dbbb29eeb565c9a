/*
 * Two constructors let GalleryFragment and ImagesFragment share it; each completion logs the
 * scanned path and then its uri as info lines under tag ExternalStorage, with a null uri shown as
 * null.
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs a finished scan of a deleted or saved file.
 * The fragment argument is accepted but never kept.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener(GalleryFragment fragment) {
    }

    public ScanCompletedListener(ImagesFragment fragment) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
