/*
 * Is given a native-ad view at construction and, for each ad delivered to a(), stores the ad on
 * the dashboard, hides the shimmer, fills that view through populateNativeAdView and places it in
 * the dashboard's ad container.
 */
package app.ads.callbacks;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;

/**
 * Stores the loaded native ad, hides the shimmer and shows the ad in its container.
 */
public class MainNativeAdViewListener implements c.e.b.b.a.z.b_2.c_2 {
    public final MainDashboardActivity mainActivity;
    public final NativeAdView nativeAdView;

    public MainNativeAdViewListener(MainDashboardActivity activity, NativeAdView view) {
        this.mainActivity = activity;
        this.nativeAdView = view;
    }

    @Override
    public void a(c.e.b.b.a.z.b_2 ad) {
        mainActivity.nativeAd = ad;
        mainActivity.shimmerBanner.c();
        mainActivity.shimmerBanner.setVisibility(View.GONE);
        // A null ad still hides the shimmer but leaves the container as it was.
        if (mainActivity.nativeAd != null) {
            mainActivity.populateNativeAdView(mainActivity.nativeAd, nativeAdView);
            try {
                // Clearing the container first drops any earlier ad and detaches this view if it
                // was already there, since adding a view that still has a parent throws; a null
                // container is swallowed.
                mainActivity.nativeAdContainer.removeAllViews();
                mainActivity.nativeAdContainer.addView(nativeAdView);
            } catch (NullPointerException ignored) {
            }
        }
    }
}
