/*
 * Shares one shimmer on the settings activity: c() and e() both call c() on it and set it to GONE,
 * so it disappears whichever of the two events comes first.
 */
package app.ads.callbacks;

import android.view.View;

import app.storage.SelectionTracker;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SettingsActivity;

/**
 * Hides the banner shimmer once the banner loads or fails, and logs banner clicks.
 */
public class SettingsBannerAdListener extends c.e.b.b.a.c_2 {
    public final SettingsActivity settingsActivity;

    public SettingsBannerAdListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void c(c.e.b.b.a.l loadAdError) {

        settingsActivity.shimmerBanner.c();
        settingsActivity.shimmerBanner.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        settingsActivity.shimmerBanner.c();
        settingsActivity.shimmerBanner.setVisibility(View.GONE);
    }

    @Override
    public void y() {
        // Each y() call logs one select-content event with the settings label, keeping these
        // banner clicks apart from those on other screens.
        SelectionTracker.logSelectContent(settingsActivity, "banner_clicked_setting_clicked");
    }
}
