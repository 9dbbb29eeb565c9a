/*
 * Covers the splash screen and the permission screen that gates entry to the dashboard. The splash
 * clears the three long-press flags, schedules the watcher job (or starts the watcher service on
 * an old SDK level), counts its progress to 100 %, and its start button leads either to the
 * permission screen or to the dashboard. From Q the deciding fact is the stored folder grant;
 * below Q it is the storage permission. sdk() fakes older levels and restoreSdk puts 35 back after
 * every test. next() reads only intents that name an activity class, so picker and
 * permission-request intents never count as navigation.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;

import app.storage.AppPreferences;
import downloadstatus.statussaver.statusdownloader.savestatus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import whatsapp.status.statusdownload.status.saver.statussaver.Device;
import whatsapp.status.statusdownload.status.saver.statussaver.Service.FileSystemObserverService;
import whatsapp.status.statusdownload.status.saver.statussaver.Utils.JobSchedulaer;

/** The splash and the permission gate (folder grant from Q, storage permission below Q). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The tree URI of the statuses folder on primary storage, the only folder the picker result is
     * accepted for.
     */
    private static final String STATUSES_TREE = "content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses";
    /**
     * Prefix of document URIs; the picker's initial URI is this followed by the encoded relative
     * path.
     */
    private static final String DOCS = "content://com.android.externalstorage.documents/document/primary%3A";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Clears static preference handles left by earlier tests, before any activity is built.
        Device.freshPreferences();
    }

    /** The app's branches for older releases, taken on the SDK 35 runtime by the version it reads. */
    private static void sdk(int level) {
        // Overwrites the static field by reflection, so the app's version checks take their
        // older-release branches on this runtime.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    @After
    public void restoreSdk() {
        // Puts the runtime's own level back, so a lowered level cannot carry into later tests that
        // share the same static field.
        sdk(35);
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, the same app-named file the app writes.
        return app.getSharedPreferences(app.getString(R.string.app_name), 0);
    }

    private static String next(Activity activity) {
        // Runs posted work first, so navigation queued by a click has happened before intents are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started; // skips the picker and permission-request intents, which name no component
        // Drains started intents until one names a component or the queue is empty.
        do started = shadowOf(activity).getNextStartedActivity(); while (started != null && started.getComponent() == null);
        // Null means no activity was started, which tests use to assert that nothing navigated.
        return started == null ? null : started.getComponent().getClassName();
    }

    private static Splash_Act pressStart(Splash_Act splash) {
        // Returns the splash so a call can be passed straight to next().
        splash.startBtn.performClick();
        return splash;
    }

    @Test
    public void splashClearsFlagsSchedulesWatcherCountsAndStartsAtPermissionScreen() throws Exception {
        String[] flags = {app.getString(R.string.long_pressd_images_pref), app.getString(R.string.long_pressd_videos_pref),
                app.getString(R.string.long_pressd_gallery_pref)};
        // Sets every flag first, so clearing them is visibly the splash's doing.
        for (String flag : flags) prefs().edit().putBoolean(flag, true).commit();
        Splash_Act splash = Robolectric.buildActivity(Splash_Act.class).setup().get();
        for (String flag : flags) assertFalse(flag, prefs().getBoolean(flag, true));
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(JobSchedulaer.class.getName(), jobs.get(0).getService().getClassName());

        // Waits in real time until the progress text reads 100 %, before start is pressed.
        Device.runUntil(() -> "100 %".contentEquals(splash.progressText.getText()));
        assertEquals(PermissionsActivity.class.getName(), next(pressStart(splash)));
        // The splash finishes itself once it has moved on.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithFolderGrantAndNotificationsOffGoesToDashboardWithoutWatcher() {
        // A stored folder grant with notifications off lets start go straight to the dashboard and
        // schedules no job.
        prefs().edit().putBoolean("setIsScopePermissionGranted", true)
                .putBoolean(app.getString(R.string.show_notification_pref), false).commit();
        Splash_Act splash = Robolectric.buildActivity(Splash_Act.class).setup().get();
        assertTrue(app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
        assertEquals(MainDashboardActivity.class.getName(), next(pressStart(splash)));
    }

    @Test
    public void splashBelowOStartsServiceAndBelowQGatesOnStoragePermission() {
        // 25 is below both O and Q, so both older branches are taken.
        sdk(25);
        // Below Q the stored folder grant does not count; only the storage permission does.
        prefs().edit().putBoolean("setIsScopePermissionGranted", true).commit();
        Splash_Act splash = Robolectric.buildActivity(Splash_Act.class).setup().get();
        // Below O the watcher runs as a started service rather than a scheduled job.
        assertEquals(FileSystemObserverService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(PermissionsActivity.class.getName(), next(pressStart(splash)));

        // Granting the storage permission is enough for a new splash to lead to the dashboard.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        splash = Robolectric.buildActivity(Splash_Act.class).setup().get();
        assertEquals(MainDashboardActivity.class.getName(), next(pressStart(splash)));
    }

    /**
     * Takes the next activity started for a result, checks it is the tree picker and that it opens
     * at the given document, and returns it so a result can be sent back.
     */
    private static ShadowActivity.IntentForResult picker(PermissionsActivity activity, String initialDocument) {
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, sent.intent.getAction());
        assertEquals(DOCS + initialDocument, sent.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
        return sent;
    }

    /**
     * Sends back what the system picker would: RESULT_OK, the chosen tree URI, and both read and
     * write grant flags.
     */
    private static void pick(PermissionsActivity activity, ShadowActivity.IntentForResult sent, String tree) {
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(tree)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    @Test
    public void folderButtonOpensPickerAtStatusesAndStatusesTreeIsTaken() {
        // The picker flow needs the documents provider and primary volume that register()
        // installs.
        Device.register();
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        activity.scopeButton.performClick();
        // Picks exactly the statuses tree the picker suggested.
        pick(activity, picker(activity, "WhatsApp%2FMedia%2F.Statuses"), STATUSES_TREE);

        UriPermission grant = app.getContentResolver().getPersistedUriPermissions().get(0);
        assertEquals(STATUSES_TREE, grant.getUri().toString());
        assertTrue(grant.isReadPermission());
        // Both flags were offered, but only a read grant is persisted.
        assertFalse(grant.isWritePermission());
        assertTrue(AppPreferences.getInstance(app).isScopePermissionGranted());
        // The accepted tree URI is stored as the saved route.
        assertEquals(STATUSES_TREE, prefs().getString("setSavedRoute", null));
        assertEquals(MainDashboardActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherFolderShowsWrongPathDialogWhoseButtonsReopenPickerOrClose() {
        Device.register();
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        activity.scopeButton.performClick();
        // A different tree is rejected: no grant flag, no navigation, and a wrong-path dialog
        // instead.
        pick(activity, picker(activity, "WhatsApp%2FMedia%2F.Statuses"),
                "content://com.android.externalstorage.documents/tree/primary%3ADownload");
        assertFalse(prefs().getBoolean("setIsScopePermissionGranted", false));
        assertNull(next(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Where the newer location of the folder exists, the picker opens there.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").mkdirs());
        dialog.findViewById(R.id.select_btn_id).performClick();
        picker(activity, "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
        // Cancel finishes the permission screen instead of retrying.
        dialog.findViewById(R.id.cancel_btn_id).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantButtonRequestsStoragePermissionDeniedWarnsGrantedOpensDashboard() {
        // Below Q the grant button asks for the storage permission instead of opening the picker.
        sdk(28);
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        activity.grantButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 200 is what the result below must carry for the activity to handle it.
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial only warns, and the screen stays.
        assertEquals("Permission Denied. You can't show statuses", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));

        // The permission is granted in the shadow as well, so any check of the real permission
        // state agrees with the granted result.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(MainDashboardActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }
}
