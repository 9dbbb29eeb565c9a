/*
 * Load callback for the splash interstitial: it writes the result into the activity's public
 * interstitialAd field, where the ad is read later.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.callbacks;

import android.util.Log;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Splash_Act;

/**
 * Keeps the loaded interstitial ad on the splash screen, or clears it when loading fails.
 */
public class SplashInterstitialLoadCallback extends c.e.b.b.a.x.b_2 {
    public final Splash_Act splashActivity;

    public SplashInterstitialLoadCallback(Splash_Act activity) {
        this.splashActivity = activity;
    }

    @Override
    public void a(c.e.b.b.a.l loadAdError) {
        Log.d("TAG", "onAdFailedToLoad: " + loadAdError.a);
        // A failed request sets the field to null, which also drops any ad stored earlier.
        splashActivity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        // The ad is cast to c.e.b.b.a.x.a_2; an object of any other type would throw
        // ClassCastException here.
        splashActivity.interstitialAd = (c.e.b.b.a.x.a_2) ad;
        Log.i("TAG", "onAdLoaded");
    }
}
