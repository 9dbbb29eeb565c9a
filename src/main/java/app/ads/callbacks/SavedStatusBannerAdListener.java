/*
 * Shares one shimmer on the saved-status activity: c() and e() both call c() on it and set it to
 * GONE, so it goes away whichever of the two events arrives first.
 */
package app.ads.callbacks;

import android.view.View;

import app.storage.SelectionTracker;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SavedStatusActivity;

/**
 * Hides the banner shimmer once the banner loads or fails, and logs banner clicks.
 */
public class SavedStatusBannerAdListener extends c.e.b.b.a.c_2 {
    public final SavedStatusActivity savedStatusActivity;

    public SavedStatusBannerAdListener(SavedStatusActivity activity) {
        this.savedStatusActivity = activity;
    }

    @Override
    public void c(c.e.b.b.a.l loadAdError) {
        savedStatusActivity.shimmerBanner.c();
        savedStatusActivity.shimmerBanner.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        savedStatusActivity.shimmerBanner.c();
        savedStatusActivity.shimmerBanner.setVisibility(View.GONE);
    }

    @Override
    public void y() {
        // Each y() call logs one select-content event tagged with this screen's own label, keeping
        // it apart from the other screens' banner labels.
        SelectionTracker.logSelectContent(savedStatusActivity, "banner_clicked_saved_status");
    }
}
