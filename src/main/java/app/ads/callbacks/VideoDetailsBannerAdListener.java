/*
 * Shares one shimmer on the video details screen: c() and e() both call c() on it and set it to
 * GONE, so it disappears whichever of the two events comes first.
 */
package app.ads.callbacks;

import android.view.View;

import app.storage.SelectionTracker;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Videos_Detials;

/**
 * Hides the banner shimmer once the banner loads or fails, and logs banner clicks.
 */
public class VideoDetailsBannerAdListener extends c.e.b.b.a.c_2 {
    public final Videos_Detials detailsActivity;

    public VideoDetailsBannerAdListener(Videos_Detials activity) {
        this.detailsActivity = activity;
    }

    @Override
    public void c(c.e.b.b.a.l loadAdError) {
        detailsActivity.bannerShimmer.c();
        detailsActivity.bannerShimmer.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        detailsActivity.bannerShimmer.c();
        detailsActivity.bannerShimmer.setVisibility(View.GONE);
    }

    @Override
    public void y() {
        // Each y() call logs one select-content event with this screen's label, so banner clicks
        // here are counted apart from other screens.
        SelectionTracker.logSelectContent(detailsActivity, "banner_clicked_cide_details");
    }
}
