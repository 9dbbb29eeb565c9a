/*
 * Loaded-ad callback for the splash native request: it stores the ad on the activity, ends the
 * shimmer, and moves the prepared NativeAdView into splashNativeFrame.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.callbacks;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Splash_Act;

/**
 * Stores the loaded native ad, hides the shimmer and shows the ad view in the splash frame.
 */
public class SplashNativeAdLoadedListener implements c.e.b.b.a.z.b_2.c_2 {
    public final Splash_Act splashActivity;
    public final NativeAdView nativeAdView;

    public SplashNativeAdLoadedListener(Splash_Act activity, NativeAdView view) {
        this.splashActivity = activity;
        this.nativeAdView = view;
    }

    @Override
    public void a(c.e.b.b.a.z.b_2 ad) {
        // Stored before the null check, so a null ad also clears nativeAd.
        splashActivity.nativeAd = ad;
        splashActivity.mShimmerViewContainer.c();
        splashActivity.mShimmerViewContainer.setVisibility(View.GONE);
        // A null ad still hides the shimmer but leaves the frame untouched.
        if (splashActivity.nativeAd != null) {
            // Clearing the frame first leaves exactly one child and detaches nativeAdView if it is
            // already there, so addView does not fail on a view that has a parent.
            splashActivity.splashNativeFrame.removeAllViews();
            splashActivity.splashNativeFrame.addView(nativeAdView);
            // The parent starts hidden, so only a loaded ad makes it visible.
            splashActivity.splashNativeParent.setVisibility(View.VISIBLE);
        }
    }
}
