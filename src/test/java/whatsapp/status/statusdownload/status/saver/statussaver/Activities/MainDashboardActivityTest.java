/*
 * Drives the dashboard activity, built fresh for each test. Each button must start the matching
 * screen, and that screen must come up without finishing. Back must show an exit dialog that
 * either stays or leaves. Once the main looper idles, no ad view, native ad or result-started
 * activity may remain.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import whatsapp.status.statusdownload.status.saver.statussaver.Device;

/** The dashboard: its buttons, the exit dialog, the ads' stand-ins and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainDashboardActivityTest {
    private MainDashboardActivity dashboard;

    @Before
    public void setUp() {
        Device.freshPreferences();
        dashboard = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        Device.register();
        // Written to the preferences store named by app_name with commit(), so the flag and saved
        // route are in place before any button is clicked. The live status screens then open
        // without finishing.
        RuntimeEnvironment.getApplication().getSharedPreferences(dashboard.getString(R.string.app_name), 0).edit()
                .putBoolean("setIsScopePermissionGranted", true)
                .putString("setSavedRoute", "content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses").commit();
        int[] buttons = {R.id.live_images_btn_id, R.id.live_videos_btn_id, R.id.saved_status_btn_id, R.id.send_message_btn_id, R.id.settings_btn_id};
        Class<?>[] screens = {LiveStatusActivity.class, LiveStatusActivity.class, SavedStatusActivity.class, SendMessageActivity.class, SettingsActivity.class};
        for (int k = 0; k < buttons.length; k++) {
            dashboard.findViewById(buttons[k]).performClick();
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[k].getName(), started.getComponent().getClassName());
            // The default is the opposite of the expected value. For k=0 the default is false and
            // the extra must read true; for k=1 the default is true and it must read false. A
            // missing extra fails either way.
            if (k < 2) assertEquals(k == 0, started.getBooleanExtra(dashboard.getString(R.string.is_image_intent), k != 0));
            // Each started intent is launched for real. asSubclass is needed because screens holds
            // Class<?>.
            Activity screen = Robolectric.buildActivity(screens[k].asSubclass(Activity.class), started).setup().get();
            assertFalse(screens[k].getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void backAsksFirstCancelStaysExitLeaves() {
        dashboard.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Cancel dismisses the dialog and keeps the dashboard. Exit, on a second back press,
        // dismisses it and finishes.
        exit.findViewById(R.id.cancel_btn_id).performClick();
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit_btn_id).performClick();
        assertFalse(exit.isShowing());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void adsReportNoneShimmerStopsAndUpdateCheckFindsNone() {
        // Callbacks posted during setup are delivered before the ad state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dashboard.shimmerBanner.running);
        assertEquals(View.GONE, dashboard.shimmerBanner.getVisibility());
        assertEquals(View.GONE, dashboard.adView.getVisibility());
        assertNull(dashboard.nativeAd);
        assertNull(dashboard.pendingNativeAd);
        assertEquals(0, dashboard.nativeAdContainer.getChildCount());
        assertNull(shadowOf(dashboard).getNextStartedActivityForResult());
    }
}
