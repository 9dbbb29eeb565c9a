/*
 * Runs as a scheduled job that decides whether to launch FileSystemObserverService. It returns at
 * once while the stored running flag is true, and stops itself while the show-notification
 * preference reads true (its default when unset). Only otherwise does it pass a service intent to
 * a_2.d. Every branch returns false, so the job counts as finished on return.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Utils;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import b.i.c.a_2;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import app.storage.SharedPrefsHelper;

import whatsapp.status.statusdownload.status.saver.statussaver.Service.FileSystemObserverService;

public class JobSchedulaer extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.instance;
        String prefKey = getResources().getString(R.string.service_is_running_pref);
        // When the service already runs, the job has nothing to do and returns false, finished.
        if (sharedPrefsHelper.getBoolean(prefKey, false, getApplicationContext())) {
            return false;
        }
        if (sharedPrefsHelper.getBoolean(getResources().getString(R.string.show_notification_pref), true, getApplicationContext())) {
            stopSelf();
            return false;
        }
        a_2.d(getApplicationContext(), new Intent(getApplicationContext(), FileSystemObserverService.class));
        stopSelf();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks the scheduler to reschedule the job if it is stopped before
        // finishing.
        return true;
    }
}
