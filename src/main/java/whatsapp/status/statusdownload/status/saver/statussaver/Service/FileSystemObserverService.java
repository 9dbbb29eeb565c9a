package whatsapp.status.statusdownload.status.saver.statussaver.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import b.i.b.j;

import cn.pedant.SweetAlert.R;

import app.storage.FileWatcher;
import app.storage.SharedPrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;

/**
 * Watches the status folder and posts a notification whenever a file lands in it. The running
 * preference flag is set in onStartCommand and cleared in onDestroy.
 */
public class FileSystemObserverService extends Service {

    public static final int DEFAULT_FLAGS;
    public Context context;

    public String statusPath;

    public FileWatcher statusObserver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public FileSystemObserverService() {
        new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        try {
            // Only API 26 and later get a channel and a foreground notification. On older releases
            // onCreate does nothing beyond storing the context.
            if (Build.VERSION.SDK_INT >= 26) {
                String channelId = getPackageName();
                String string = getResources().getString(R.string.app_name);
                String channelName = string;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, 0);
                notificationChannel.setLightColor(-16776961);
                notificationChannel.setLockscreenVisibility(0);
                Object systemService = getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationManager notificationManager = (NotificationManager) systemService;
                notificationManager.createNotificationChannel(notificationChannel);
                Intent intent = new Intent(this.context, MainDashboardActivity.class).putExtra(getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.is_image_intent), true);
                Context launchContext = this.context;
                // Back stack holding only the dashboard activity
                ArrayList<Intent> intentList = new ArrayList<>();
                intentList.add(intent);
                if (intentList.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                }
                // The first intent is copied before flags are added, so the dashboard intent
                // object keeps its own flags.
                Intent[] intents = intentList.toArray(new Intent[intentList.size()]);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_TASK_ON_HOME
                intents[0] = new Intent(intents[0]).addFlags(268484608);
                PendingIntent pendingIntent = PendingIntent.getActivities(launchContext, 0, intents,
                        134217728, null);
                j builder = new j(this, channelId);
                builder.d(2, true);
                builder.m.icon = downloadstatus.statussaver.statusdownloader.savestatus.R.mipmap.ic_launcher;
                builder.c(getResources().getString(R.string.app_name));
                builder.b(getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.you_will_be_notify_when_status_avalible));
                builder.g = 0;
                builder.i = "service";
                builder.f = pendingIntent;
                // Id 2 belongs to the ongoing foreground notice. Status alerts use 3, 4 and 92, so
                // they never replace it.
                startForeground(2, builder.a());
            }
        } catch (Exception unused) {
            // Any failure while creating the channel or the foreground notification ends the
            // service.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.INSTANCE;
        String string = getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.show_notification_pref);
        // With this preference off, Boot_Receiver skips its restart. Once the running flag below
        // is also cleared, JobSchedulaer starts the service again.
        sharedPrefsHelper.putBoolean2(string, Boolean.valueOf(false), this);
        stopSelf();
        stopForeground(true);
        // The watcher exists only after onStartCommand has run, so a service destroyed before any
        // start command has none to stop.
        if (this.statusObserver != null) {
            FileWatcher fileWatcher = this.statusObserver;
            if (fileWatcher != null) {
                fileWatcher.stopWatching();
            }
        }
        String runningKey = getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.service_is_running_pref);
        sharedPrefsHelper.putBoolean2(runningKey, Boolean.valueOf(false), getApplicationContext());
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.INSTANCE;
        String string = getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.service_is_running_pref);
        sharedPrefsHelper.putBoolean2(string, Boolean.valueOf(true), getApplicationContext());
        // The older status folder under external storage is tried first.
        this.statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        // From API 29 the path falls back to the folder under Android/media if the first folder
        // can't be listed. A missing or unreadable folder makes listFiles return null.
        if (Build.VERSION.SDK_INT >= 29 && new File(this.statusPath).listFiles() == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory().toString());
            sb.append("/Android/media/com.whatsapp/WhatsApp/media/.Statuses");
            this.statusPath = sb.toString();
        }
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(this.statusPath);
        // Each start command builds a new watcher on the chosen path, after stopping the one an
        // earlier start command built.
        if (this.statusObserver != null) {
            this.statusObserver.stopWatching();
        }
        this.statusObserver = new FileWatcher(this.statusPath) {
            @Override
            public void onFileEvent(int event, String path) {
                // Because && binds tighter than ||, the .probe name is filtered only for event
                // 256. Every event 128 passes whatever its name.
                if (event == 128 || event == 256 && !path.equals(".probe")) {
                    FileSystemObserverService service = FileSystemObserverService.this;
                    // The image test is a case-sensitive suffix match. Every other name counts as
                    // video, with no extension check.
                    Boolean isImage = path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg");
                    int defaultFlags = FileSystemObserverService.DEFAULT_FLAGS;
                    if (Build.VERSION.SDK_INT >= 26) {
                        Intent dashboardIntent = new Intent(service.context, MainDashboardActivity.class);
                        dashboardIntent.putExtra(service.getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.is_image_intent),
                                isImage);
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                        dashboardIntent.setFlags(268468224);
                        // Image and video alerts use ids 4 and 3, and the same numbers as request
                        // codes, so each kind keeps its own pending intent. A new alert replaces the
                        // earlier one of the same kind, and one of each can show at once.
                        if (isImage) {
                            Context serviceContext = service.context;
                            String title = service.getResources().getString(R.string.app_name);
                            String text = service.getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.image_status_availible_please_check);
                            NotificationManager notificationManager = (NotificationManager) serviceContext.getSystemService("notification");
                            // These alerts use the package code path as channel id, not the
                            // package name used for the foreground channel. The two channels can
                            // therefore carry different importance levels.
                            String channelId = service.getPackageCodePath();
                            String channelName = service.getResources().getString(R.string.app_name);
                            NotificationChannel channel = new NotificationChannel(channelId, channelName, 3);
                            notificationManager.createNotificationChannel(channel);
                            ArrayList<Intent> intentList = new ArrayList<>();
                            intentList.add(dashboardIntent);
                            if (intentList.isEmpty()) {
                                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                            }
                            Intent[] intents = intentList.toArray(new Intent[intentList.size()]);
                            intents[0] = new Intent(intents[0]).addFlags(268484608);
                            PendingIntent pendingIntent = PendingIntent.getActivities(serviceContext, 4, intents, 134217728, null);
                            notificationManager.createNotificationChannel(channel);
                            j builder = new j(serviceContext, channelId);
                            builder.m.icon = downloadstatus.statussaver.statusdownloader.savestatus.R.mipmap.ic_launcher;
                            builder.c(title);
                            builder.d(16, true);
                            builder.b(text);
                            builder.f = pendingIntent;
                            Notification notification = builder.a();
                            notification.flags = 0x10 | notification.flags;
                            notificationManager.notify(4, builder.a());
                        } else {
                            Context serviceContext = service.context;
                            String title = service.getResources().getString(R.string.app_name);
                            String text = service.getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.video_status_availible_please_check);
                            NotificationManager notificationManager = (NotificationManager) serviceContext.getSystemService("notification");
                            new Random();
                            String channelId = service.getPackageCodePath();
                            String channelName = service.getResources().getString(R.string.app_name);
                            NotificationChannel channel = new NotificationChannel(channelId, channelName, 3);
                            notificationManager.createNotificationChannel(channel);
                            ArrayList<Intent> intentList = new ArrayList<>();
                            intentList.add(dashboardIntent);
                            if (intentList.isEmpty()) {
                                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                            }
                            Intent[] intents = intentList.toArray(new Intent[intentList.size()]);
                            intents[0] = new Intent(intents[0]).addFlags(268484608);
                            PendingIntent pendingIntent = PendingIntent.getActivities(serviceContext, 3, intents, 134217728, null);
                            notificationManager.createNotificationChannel(channel);
                            j builder = new j(serviceContext, channelId);
                            builder.m.icon = downloadstatus.statussaver.statusdownloader.savestatus.R.mipmap.ic_launcher;
                            builder.c(title);
                            builder.d(16, true);
                            builder.b(text);
                            builder.f = pendingIntent;
                            Notification notification = builder.a();
                            notification.flags = 0x10 | notification.flags;
                            notificationManager.notify(3, builder.a());
                        }
                    } else {
                        // Before API 26 there is no channel, and id 92 serves both kinds. The
                        // extra below carries the watched path under the app-name key.
                        j builder = new j(service, null);
                        builder.m.icon = downloadstatus.statussaver.statusdownloader.savestatus.R.mipmap.ic_launcher;
                        builder.c(service.getResources().getString(R.string.app_name));
                        builder.b(service.getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.new_status_availible_please_check));
                        builder.d(16, true);
                        builder.g = -2;
                        Intent dashboardIntent = new Intent(service, MainDashboardActivity.class);
                        dashboardIntent.putExtra(service.getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.is_image_intent),
                                isImage);
                        // FLAG_ACTIVITY_CLEAR_TOP
                        dashboardIntent.addFlags(67108864);
                        dashboardIntent.putExtra(service.getResources().getString(R.string.app_name), service.statusPath);
                        builder.f = PendingIntent.getActivity(service, 0, dashboardIntent, 134217728);
                        ((NotificationManager) service.getSystemService("notification")).notify(92, builder.a());
                    }
                }
            }
        };
        FileWatcher fileWatcher = this.statusObserver;
        if (fileWatcher != null) {
            fileWatcher.startWatching();
        }
        return 3;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels 5, 10 and 15 stop the watcher. Any other level restarts watching on the same
        // watcher.
        if (level != 5) {
            if (level != 10) {
                if (level != 15) {
                    this.statusObserver.startWatching();
                    return;
                }
                this.statusObserver.stopWatching();
                return;
            }
            this.statusObserver.stopWatching();
            return;
        }
        this.statusObserver.stopWatching();
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
