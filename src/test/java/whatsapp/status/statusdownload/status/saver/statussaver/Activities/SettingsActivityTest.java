/*
 * Drives the settings screen, opened through the dashboard's settings button, and checks what each
 * row does. The notification switch stores its flag and either stops the watcher service or
 * schedules the watcher job. Share and rate build store links, and help, about and back close what
 * they opened. open() runs before every test and clears the static preference handles before the
 * activity is built, so each test gets a fresh activity and a prefs handle on the app-named file.
 * browserOnly changes the package manager for the rest of a test, so later clicks resolve web
 * links instead of store links.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RatingBar;


import downloadstatus.statussaver.statusdownloader.savestatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import whatsapp.status.statusdownload.status.saver.statussaver.Service.FileSystemObserverService;
import whatsapp.status.statusdownload.status.saver.statussaver.Utils.JobSchedulaer;
import whatsapp.status.statusdownload.status.saver.statussaver.Device;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    SettingsActivity activity;
    SharedPreferences prefs;

    @Before
    public void open() {
        // Must run before the activity is built, because the app's preference singletons are
        // static and would still point at the previous test's Application.
        Device.freshPreferences();
        activity = Device.openFromDashboard(R.id.settings_btn_id, SettingsActivity.class);
        // Opens the preferences file named after the app, where the assertions below expect the
        // switch to write its flags.
        prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Clicks a settings row and returns the newest dialog, failing if that dialog is not showing;
     * callers then press its buttons directly.
     */
    Dialog openDialog(int row) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** A browser, no store app. */
    void browserOnly() {
        // A made-up component that only needs to accept https links.
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Browser");
        Device.addLinkHandler(browser);
        // With activity checking on, startActivity throws for any intent no registered activity
        // resolves, so a market link fails and the app has to fall back to the https address.
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    @Test
    public void notificationSwitchStoresAndStopsOrSchedulesWatcher() {
        JobScheduler jobs = activity.getSystemService(JobScheduler.class);
        // The switch starts checked, so the first click turns notifications off.
        assertTrue(activity.notificationSwitch.isChecked());

        activity.notificationSwitch.performClick();
        assertFalse(prefs.getBoolean("show_notification_pref", true));
        // Turning off records a stop of the watcher service and leaves no pending job.
        assertEquals(FileSystemObserverService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(jobs.getAllPendingJobs().isEmpty());

        // Sets the running flag first, so the second click can be seen clearing it.
        prefs.edit().putBoolean("service_is_running_pref", true).commit();
        activity.notificationSwitch.performClick();
        assertTrue(prefs.getBoolean("show_notification_pref", false));
        assertFalse(prefs.getBoolean("service_is_running_pref", true));
        // Turning back on schedules a job whose service is JobSchedulaer; it is the first and only
        // pending job.
        assertEquals(JobSchedulaer.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        activity.findViewById(R.id.share_btn_set_id).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser that wraps the actual send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The plain text ends with the web store page for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void rateSubmitOpensStoreForHighRatingAndThanksForLow() {
        Dialog dialog = openDialog(R.id.rate_us_btn_set_id);
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        dialog = openDialog(R.id.rate_us_btn_set_id);
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(3);
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storeLinksUseWebAddressWithoutStoreApp() {
        activity.findViewById(R.id.more_app_btn_set_id).performClick();
        // Without activity checking every intent counts as started, so the market search link is
        // the one taken.
        assertEquals("market://search?q=pub:StatusSaverDev", shadowOf(activity).getNextStartedActivity().getDataString());

        browserOnly();
        activity.findViewById(R.id.more_app_btn_set_id).performClick();
        // After browserOnly the market link cannot resolve, so the same button falls back to the
        // https developer page.
        assertEquals("https://play.google.com/store/apps/developer?id=StatusSaverDev", shadowOf(activity).getNextStartedActivity().getDataString());
        Dialog dialog = openDialog(R.id.rate_us_btn_set_id);
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        dialog.findViewById(R.id.submit).performClick();
        // Rating 5 falls back the same way, to the https details page.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpAndAboutCloseOnSubmitAndBackLeaves() {
        // Both help and about show a dialog whose submit button only dismisses it.
        for (int row : new int[]{R.id.help_btn_set_id, R.id.about_us_btn_set_id}) {
            Dialog dialog = openDialog(row);
            dialog.findViewById(R.id.submit).performClick();
            assertFalse(dialog.isShowing());
        }
        activity.findViewById(R.id.back_btn).performClick();
        // Back finishes the settings screen.
        assertTrue(activity.isFinishing());
    }
}
