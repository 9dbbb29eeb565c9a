/*
 * Watches a status media folder from a long-running started service and posts a notification when
 * a file is created or moved into it. On API 26 and later, onCreate creates a silent channel and
 * puts the service in the foreground with an ongoing notification. onStartCommand sets the stored
 * running flag, chooses the folder, replaces statusObserver and starts it; the watcher's
 * onFileEvent callback builds the alerts. onTrimMemory stops or restarts that same watcher, so it
 * reaches the one onStartCommand built. onDestroy stops the watcher and writes false to both the
 * show-notification and running preferences.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.FileObserver;
import android.os.Environment;
import android.os.IBinder;

import b.i.b.j;

import cn.pedant.SweetAlert.R;

import app.storage.FileWatcher;
import app.storage.SharedPrefsHelper;

import java.io.File;
import java.util.ArrayList;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;

public class FileSystemObserverService extends Service {

    /**
     * Set to the service itself in onCreate; the watcher callback reads it to build intents and
     * notifications.
     */
    public Context context;

    /**
     * Chosen anew on each start command; the pre-API-26 alert also carries it as an intent extra.
     */
    public String statusPath;

    /**
     * Null until the first onStartCommand; onTrimMemory and onDestroy act on whichever instance is
     * current.
     */
    public FileWatcher statusObserver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null leaves the service start-only: a bind request gets no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        try {
            // Below API 26 no channel or foreground notification is set up, and the service runs
            // as a plain started service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = getPackageName();
                String channelName = getResources().getString(R.string.app_name);
                // The channel id is the package name, and IMPORTANCE_NONE keeps the ongoing
                // notification silent; alerts later use a separate channel keyed by the package
                // code path.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                Intent intent = new Intent(this.context, MainDashboardActivity.class).putExtra(getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.is_image_intent), true);
                Context launchContext = this.context;
                // Back stack holding only the dashboard activity
                ArrayList<Intent> intentList = new ArrayList<>();
                intentList.add(intent);
                // The list holds exactly the one intent added above, so this check never throws
                // here.
                if (intentList.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                }
                Intent[] intents = intentList.toArray(new Intent[intentList.size()]);
                // The first intent is copied before flags are added, so the list's own intent is
                // left unchanged; the flags open the dashboard in a fresh task that returns to
                // home on back.
                intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                // Request code 0 with FLAG_UPDATE_CURRENT means a matching pending intent already
                // held by the system keeps its identity but takes these extras.
                PendingIntent pendingIntent = PendingIntent.getActivities(launchContext, 0, intents,
                        PendingIntent.FLAG_UPDATE_CURRENT, null);
                j builder = new j(this, channelId);
                builder.d(Notification.FLAG_ONGOING_EVENT, true);
                builder.m.icon = downloadstatus.statussaver.statusdownloader.savestatus.R.mipmap.ic_launcher;
                builder.c(getResources().getString(R.string.app_name));
                builder.b(getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.you_will_be_notify_when_status_avalible));
                builder.g = Notification.PRIORITY_DEFAULT;
                builder.i = Notification.CATEGORY_SERVICE;
                builder.f = pendingIntent;
                // Notification id 2 keeps the ongoing notification apart from the alert ids 3, 4
                // and 92 used by the watcher.
                startForeground(2, builder.a());
            }
        } catch (Exception unused) {
            // Any exception while setting up the foreground notification ends the service rather
            // than leaving it half started.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.instance;
        String showNotificationKey = getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.show_notification_pref);
        // Writing false here makes Boot_Receiver skip its work on later broadcasts until the
        // preference is set true again.
        sharedPrefsHelper.putBoolean(showNotificationKey, Boolean.FALSE, this);
        stopSelf();
        stopForeground(true);
        if (this.statusObserver != null) {
            this.statusObserver.stopWatching();
        }
        String runningKey = getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.service_is_running_pref);
        // The running flag is cleared last, so JobSchedulaer no longer returns at its first check.
        sharedPrefsHelper.putBoolean(runningKey, Boolean.FALSE, getApplicationContext());
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.instance;
        String runningKey = getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.service_is_running_pref);
        // JobSchedulaer reads this flag and does nothing while it is true.
        sharedPrefsHelper.putBoolean(runningKey, Boolean.TRUE, getApplicationContext());
        this.statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        // On API 29 and later, listFiles returns null when the first path is not a readable
        // directory, so the code falls back to the folder under Android/media; below API 29 the
        // first path is kept even when missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && new File(this.statusPath).listFiles() == null) {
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
        // The anonymous subclass handles events in onFileEvent, where event is compared against
        // FileObserver codes and path is tested as a file name.
        this.statusObserver = new FileWatcher(this.statusPath) {
            @Override
            public void onFileEvent(int event, String path) {
                // Because && binds tighter than ||, the .probe name is filtered only for CREATE.
                // Every MOVED_TO passes whatever its name.
                if (event == FileObserver.MOVED_TO || event == FileObserver.CREATE && !path.equals(".probe")) {
                    FileSystemObserverService service = FileSystemObserverService.this;
                    // The suffix test is case-sensitive, and anything else counts as video:
                    // status.jpg is an image, but status.JPG or clip.mp4 takes the video branch.
                    Boolean isImage = path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent dashboardIntent = new Intent(service.context, MainDashboardActivity.class);
                        dashboardIntent.putExtra(service.getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.is_image_intent),
                                isImage);
                        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Image and video alerts use ids 4 and 3, and the same numbers as request
                        // codes, so each kind keeps its own pending intent. A new alert replaces the
                        // earlier one of the same kind, and one of each can show at once.
                        if (isImage) {
                            Context serviceContext = service.context;
                            String title = service.getResources().getString(R.string.app_name);
                            String text = service.getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.image_status_availible_please_check);
                            NotificationManager notificationManager = (NotificationManager) serviceContext.getSystemService(Context.NOTIFICATION_SERVICE);
                            // getPackageCodePath returns the installed APK's path, so alerts use a
                            // channel id different from the package-name channel made in onCreate,
                            // with default importance.
                            String channelId = service.getPackageCodePath();
                            String channelName = service.getResources().getString(R.string.app_name);
                            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                            // Creating a channel whose id already exists does not add a second
                            // channel, so each event reuses the same one.
                            notificationManager.createNotificationChannel(channel);
                            ArrayList<Intent> intentList = new ArrayList<>();
                            intentList.add(dashboardIntent);
                            if (intentList.isEmpty()) {
                                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                            }
                            Intent[] intents = intentList.toArray(new Intent[intentList.size()]);
                            intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            PendingIntent pendingIntent = PendingIntent.getActivities(serviceContext, 4, intents, PendingIntent.FLAG_UPDATE_CURRENT, null);
                            notificationManager.createNotificationChannel(channel);
                            j builder = new j(serviceContext, channelId);
                            builder.m.icon = downloadstatus.statussaver.statusdownloader.savestatus.R.mipmap.ic_launcher;
                            builder.c(title);
                            builder.d(Notification.FLAG_AUTO_CANCEL, true);
                            builder.b(text);
                            builder.f = pendingIntent;
                            Notification notification = builder.a();
                            notification.flags = Notification.FLAG_AUTO_CANCEL | notification.flags;
                            notificationManager.notify(4, builder.a());
                        } else {
                            Context serviceContext = service.context;
                            String title = service.getResources().getString(R.string.app_name);
                            String text = service.getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.video_status_availible_please_check);
                            NotificationManager notificationManager = (NotificationManager) serviceContext.getSystemService(Context.NOTIFICATION_SERVICE);
                            String channelId = service.getPackageCodePath();
                            String channelName = service.getResources().getString(R.string.app_name);
                            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                            notificationManager.createNotificationChannel(channel);
                            ArrayList<Intent> intentList = new ArrayList<>();
                            intentList.add(dashboardIntent);
                            if (intentList.isEmpty()) {
                                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                            }
                            Intent[] intents = intentList.toArray(new Intent[intentList.size()]);
                            intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            PendingIntent pendingIntent = PendingIntent.getActivities(serviceContext, 3, intents, PendingIntent.FLAG_UPDATE_CURRENT, null);
                            notificationManager.createNotificationChannel(channel);
                            j builder = new j(serviceContext, channelId);
                            builder.m.icon = downloadstatus.statussaver.statusdownloader.savestatus.R.mipmap.ic_launcher;
                            builder.c(title);
                            builder.d(Notification.FLAG_AUTO_CANCEL, true);
                            builder.b(text);
                            builder.f = pendingIntent;
                            Notification notification = builder.a();
                            notification.flags = Notification.FLAG_AUTO_CANCEL | notification.flags;
                            notificationManager.notify(3, builder.a());
                        }
                    } else {
                        // Below API 26 no channel is created and j receives null for it; one id,
                        // 92, covers images and videos alike, so each alert replaces the last.
                        j builder = new j(service, null);
                        builder.m.icon = downloadstatus.statussaver.statusdownloader.savestatus.R.mipmap.ic_launcher;
                        builder.c(service.getResources().getString(R.string.app_name));
                        builder.b(service.getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.new_status_availible_please_check));
                        builder.d(Notification.FLAG_AUTO_CANCEL, true);
                        builder.g = Notification.PRIORITY_MIN;
                        Intent dashboardIntent = new Intent(service, MainDashboardActivity.class);
                        dashboardIntent.putExtra(service.getResources().getString(downloadstatus.statussaver.statusdownloader.savestatus.R.string.is_image_intent),
                                isImage);
                        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing dashboard in
                        // the task instead of stacking another one on top.
                        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The extra's key is the app-name string and its value the watched folder
                        // path.
                        dashboardIntent.putExtra(service.getResources().getString(R.string.app_name), service.statusPath);
                        // Request code 0 and FLAG_UPDATE_CURRENT reuse one pending intent across
                        // alerts, so tapping opens the dashboard with the latest file's extras:
                        // after a.jpg then b.mp4, the image extra reads false.
                        builder.f = PendingIntent.getActivity(service, 0, dashboardIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(92, builder.a());
                    }
                }
            }
        };
        this.statusObserver.startWatching();
        // START_REDELIVER_INTENT asks the system, if it kills the process, to restart the service
        // and redeliver the last intent, so onStartCommand runs again and rebuilds the watcher.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The three running-low levels stop the watcher. Any other level restarts watching on the same
        // watcher.
        if (level != ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
            if (level != ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                if (level != ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                    // Reached by levels such as TRIM_MEMORY_UI_HIDDEN or TRIM_MEMORY_BACKGROUND;
                    // calling startWatching on the current watcher resumes it after an earlier
                    // running-low stop.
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
}
