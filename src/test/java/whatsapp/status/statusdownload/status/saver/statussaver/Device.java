/*
 * Supplies what the tests need from a device: register() installs the documents and media
 * providers and a primary emulated volume, and ImagesMedia makes MediaStore bitmaps real decodes.
 * runUntil and longPress drive the main looper, freshPreferences clears the app's static
 * preference handles, and openFromDashboard and addLinkHandler set up navigation. freshPreferences
 * must run before an activity is built, and register before code resolves document URIs or
 * volumes.
 */
package whatsapp.status.statusdownload.status.saver.statussaver;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import app.storage.AppPreferences;
import app.storage.SharedPrefsHelper;

import com.android.externalstorage.ExternalStorageProvider;
import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;

/** The device's parts that Robolectric lacks: the documents and media providers and the primary storage volume. */
public final class Device {
    private Device() {
    }

    /** Robolectric answers MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap; this runs the framework's own decode (robolectric.properties). */
    @Implements(MediaStore.Images.Media.class)
    public static class ImagesMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // The reflector's @Direct call runs the real framework method and bypasses this
            // shadow, so the call does not recurse.
            return reflector(Framework.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Framework {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    public static void register() {
        ProviderInfo documents = new ProviderInfo();
        documents.authority = ExternalStorageProvider.AUTHORITY;
        documents.exported = true;
        // Lets URIs under this authority be granted, which picker results and persisted
        // permissions need.
        documents.grantUriPermissions = true;
        // Both read and write require MANAGE_DOCUMENTS, matching the system documents provider.
        documents.readPermission = documents.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(documents);

        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        media.exported = true;
        Robolectric.buildContentProvider(MediaProvider.class).create(media);

        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // The volume's root is the external storage directory, so files tests write there are
        // reachable through the documents provider.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    }

    /** Runs the main looper (its clock too, for delayed posts) until the condition holds; background tasks run meanwhile. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 s of wall time; each round advances the looper clock by 100 ms, so a
        // post delayed by 300 ms runs by the third round.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A finger held on the view past the long-press timeout, then lifted. */
    public static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // One second of looper time passes the long-press timeout while the finger is down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up event keeps the same down time, so the view treats both events as one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the app's static preference handles, which outlive a test's Application. */
    public static void freshPreferences() {
        AppPreferences.instance = null;
        AppPreferences.prefs = null;
        // Keeps the helper's instance but drops its prefs handle, which is then obtained again
        // from the current Application.
        SharedPrefsHelper.instance.prefs = null;
    }

    /** Opens a screen as the user does: the dashboard's button starts it. */
    public static <T extends Activity> T openFromDashboard(int button, Class<T> screen) {
        MainDashboardActivity dashboard = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        dashboard.findViewById(button).performClick();
        // Builds the screen from the intent the dashboard's click started, so it receives the same
        // extras; if the click starts nothing that intent is null.
        return Robolectric.buildActivity(screen, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /** Installs an app whose activity opens https links. */
    public static void addLinkHandler(ComponentName activity) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Adds the activity only if it is not already known, then attaches the https filter to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }
}
