/*
 * Responds to each broadcast it receives by restoring status watching, but only while the
 * show-notification preference reads true (its default when unset). On API 25 and later it writes
 * false to the running flag and schedules a watcher job through StatusFileHelper. Below API 25 it
 * starts FileSystemObserverService directly.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Broadcast_Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import app.storage.SharedPrefsHelper;

import core.files.StatusFileHelper;

import whatsapp.status.statusdownload.status.saver.statussaver.Service.FileSystemObserverService;

public class Boot_Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.instance;
        String prefKey = context.getResources().getString(R.string.show_notification_pref);
        if (sharedPrefsHelper.getBoolean(prefKey, true, context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // A running flag left true in preferences from an earlier run would make
                // JobSchedulaer return at its first check.
                sharedPrefsHelper.putBoolean(context.getString(R.string.service_is_running_pref), Boolean.FALSE, context);
                StatusFileHelper.scheduleWatcherJob(context);
                return;
            }
            Intent serviceIntent = new Intent(context, FileSystemObserverService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        }
    }
}
