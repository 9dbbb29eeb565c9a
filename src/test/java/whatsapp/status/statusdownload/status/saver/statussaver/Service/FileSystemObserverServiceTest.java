package whatsapp.status.statusdownload.status.saver.statussaver.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;

import app.storage.FileWatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;
import whatsapp.status.statusdownload.status.saver.statussaver.Device;

@RunWith(RobolectricTestRunner.class)
public class FileSystemObserverServiceTest {
    Application app;
    SharedPreferences prefs;
    File statuses;

    @Before
    public void reset() {
        Device.freshPreferences();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.app_name), 0);
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
    }

    /** Plays the kernel: a real file is created in the statuses folder and the observer is told. */
    void create(String name) throws Exception {
        new File(statuses, name).createNewFile();
        FileWatcher.watchersByFile.get(statuses).iterator().next().observer.onEvent(FileObserver.CREATE, name);
    }

    void assertNotice(Notification notice, String text, boolean image) {
        assertEquals(text, notice.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notice.contentIntent).getSavedIntents()[0];
        assertEquals(MainDashboardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(image, open.getBooleanExtra("is_image_intent", !image));
    }

    @Test
    public void watcherNotifiesNewStatusesUntilDestroyed() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        var service = Robolectric.buildService(FileSystemObserverService.class).create().startCommand(0, 1);
        assertNotice(shadowOf(service.get()).getLastForegroundNotification(), "You will be notified when a new status is available", true);
        assertTrue(prefs.getBoolean("service_is_running_pref", false));

        create("a.jpg");
        assertNotice(shadowOf(manager).getNotification(4), "A new image status is available, tap to check it", true);
        create("b.mp4");
        assertNotice(shadowOf(manager).getNotification(3), "A new video status is available, tap to check it", false);
        // Each alert keeps its own target: the video one changes neither the image alert's nor the ongoing one's.
        assertNotice(shadowOf(manager).getNotification(4), "A new image status is available, tap to check it", true);
        assertNotice(shadowOf(service.get()).getLastForegroundNotification(), "You will be notified when a new status is available", true);

        prefs.edit().putBoolean("show_notification_pref", true).commit();
        FileWatcher watcher = service.get().statusObserver;
        service.destroy();
        assertNull(watcher.observer);
        assertTrue(FileWatcher.watchersByFile.get(statuses).isEmpty());
        assertFalse(prefs.getBoolean("service_is_running_pref", true));
        assertFalse(prefs.getBoolean("show_notification_pref", true));
    }

    JobService runScheduledJob() throws Exception {
        String job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName();
        return Robolectric.buildService(Class.forName(job).asSubclass(JobService.class)).create().get();
    }

    @Test
    public void bootSchedulesJobThatStartsServiceOnlyAsItsFlagsSay() throws Exception {
        prefs.edit().putBoolean("service_is_running_pref", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("service_is_running_pref", true));
        JobService job = runScheduledJob();

        // Show-notification unset counts as on: the job quits, as its comment says.
        assertFalse(job.onStartJob(null));
        assertNull(shadowOf(app).getNextStartedService());

        // Starting the service or finding it running ends the job's work: false, as nothing calls jobFinished later.
        prefs.edit().putBoolean("show_notification_pref", false).commit();
        assertFalse(job.onStartJob(null));
        assertEquals(FileSystemObserverService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        prefs.edit().putBoolean("service_is_running_pref", true).commit();
        assertFalse(job.onStartJob(null));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void bootDoesNothingWithNotificationsOff() {
        prefs.edit().putBoolean("show_notification_pref", false).putBoolean("service_is_running_pref", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
        assertTrue(prefs.getBoolean("service_is_running_pref", false));
    }
}
