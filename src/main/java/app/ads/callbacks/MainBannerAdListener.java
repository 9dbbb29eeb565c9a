package app.ads.callbacks;

import android.view.View;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;

/**
 * Hides the shimmer and the banner view when the banner fails to load.
 */
public class MainBannerAdListener extends c.e.b.b.a.c_2 {
    public final MainDashboardActivity mainActivity;

    public MainBannerAdListener(MainDashboardActivity activity) {
        this.mainActivity = activity;
    }

    /**
     * The banner view is hidden as well as the shimmer, and GONE takes no layout space.
     */
    @Override
    public void c(c.e.b.b.a.l loadAdError) {
        mainActivity.shimmerBanner.c();
        mainActivity.shimmerBanner.setVisibility(View.GONE);
        mainActivity.adView.setVisibility(View.GONE);
    }

    /**
     * Nothing happens here. In this class only the failure path hides anything.
     */
    @Override
    public void b() {
    }
}
