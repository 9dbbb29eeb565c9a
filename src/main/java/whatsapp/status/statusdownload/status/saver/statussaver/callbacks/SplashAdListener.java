/*
 * Failure callback of the splash native ad request: it stops the shimmer through c and hides both
 * the shimmer and splashNativeFrame.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.callbacks;

import android.view.View;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Splash_Act;

/**
 * Stops and hides the splash shimmer and the native ad frame when the native ad fails to load.
 */
public class SplashAdListener extends c.e.b.b.a.c_2 {
    public final Splash_Act splashActivity;

    public SplashAdListener(Splash_Act activity) {
        this.splashActivity = activity;
    }

    @Override
    public void c(c.e.b.b.a.l loadAdError) {
        splashActivity.mShimmerViewContainer.c();
        splashActivity.mShimmerViewContainer.setVisibility(View.GONE);
        // The frame is hidden as well, since no ad will fill it.
        splashActivity.splashNativeFrame.setVisibility(View.GONE);
    }
}
