/*
 * Three static helpers with no shared state: copyToSaved and delete accept either kind of status
 * path and branch on the SDK level, the content: prefix or the savedFile flag, while
 * scheduleWatcherJob leaves the timing to JobScheduler.
 */
package core.files;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import whatsapp.status.statusdownload.status.saver.statussaver.Utils.JobSchedulaer;

/**
 * File helper of the status screens. A status path is a file path below Q and a document Uri
 * string from Q; saved gallery files are always file paths.
 */
public class StatusFileHelper {

    /**
     * Copies a status into the save folder (below Q external storage "/MD Status Saver", from Q
     * the app's external DCIM dir "/MD Status Saver"), keeping the last part of the path as its
     * name, which is where the callers scan. A name already there is skipped.
     */
    public static void copyToSaved(Context context, String path) {
        // From Android 10 the folder lives in app-specific external storage, which needs no
        // storage permission.
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), "MD Status Saver")
                : new File(Environment.getExternalStorageDirectory(), "MD Status Saver");
        File target = new File(dir, new File(path).getName());
        // The name check comes before mkdirs and the copy, so a second save of the same name
        // returns here and leaves the existing bytes untouched.
        if (target.exists()) {
            return;
        }
        dir.mkdirs();
        // A content: prefix opens the status through the ContentResolver, and any other string
        // opens as a file path; try-with-resources closes both streams, even on failure.
        try (InputStream in = path.startsWith("content:")
                ? context.getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks and writes only len bytes each time: a 2500-byte file goes as
            // 1024, 1024 and 452.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            // The IOException is only printed; the caller is not told the copy failed.
            e.printStackTrace();
        }
    }

    /**
     * Deletes a saved gallery file (savedFile true) or a live status: by path below Q, through
     * its document Uri from Q.
     */
    public static void delete(Context context, String path, boolean savedFile) {
        // Saved gallery files are always removed by path, and so are live statuses below Android
        // 10; the boolean from delete is ignored.
        if (savedFile || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            new File(path).delete();
            return;
        }
        try {
            // From Android 10 path must hold a document Uri string; a failure is only printed.
            DocumentsContract.deleteDocument(context.getContentResolver(), Uri.parse(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules JobSchedulaer, which starts the watcher service when it is due.
     */
    public static void scheduleWatcherJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job id 1 runs no sooner than 1 s and no later than 3 s after scheduling; scheduling
        // again with the same id replaces a pending job.
        scheduler.schedule(new JobInfo.Builder(1, new ComponentName(context, JobSchedulaer.class))
                .setMinimumLatency(1000).setOverrideDeadline(3000).build());
    }
}
