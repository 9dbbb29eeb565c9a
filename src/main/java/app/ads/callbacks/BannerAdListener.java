/*
 * Ad-event subclass bound to one LiveStatusActivity; it reaches into that activity's public
 * shimmerLayout field, so the field must be assigned before any event arrives.
 */
package app.ads.callbacks;

import android.view.View;

import app.storage.SelectionTracker;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.LiveStatusActivity;

/**
 * Hides the banner shimmer once the banner loads or fails, and logs banner clicks.
 */
public class BannerAdListener extends c.e.b.b.a.c_2 {
    public final LiveStatusActivity liveStatusActivity;

    public BannerAdListener(LiveStatusActivity activity) {
        this.liveStatusActivity = activity;
    }

    /**
     * c receives the loadAdError and e receives nothing, yet both run the same two shimmer steps,
     * so the shimmer is hidden whichever of them fires.
     */
    @Override
    public void c(c.e.b.b.a.l loadAdError) {
        liveStatusActivity.shimmerLayout.c();
        liveStatusActivity.shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        liveStatusActivity.shimmerLayout.c();
        liveStatusActivity.shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * y records the event name banner_clicked_live_status for this activity through
     * SelectionTracker.logSelectContent.
     */
    @Override
    public void y() {
        SelectionTracker.logSelectContent(liveStatusActivity, "banner_clicked_live_status");
    }
}
