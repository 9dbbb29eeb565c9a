/*
 * Handles one interstitial request from the live status screen: a failure logs the error's a field
 * at debug level and a success logs at info level, both under tag TAG, with the ad object left
 * unused.
 */
package app.ads.callbacks;

import android.util.Log;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.LiveStatusActivity;

/**
 * Only logs the interstitial load result; the live status screen keeps no interstitial ad.
 */
public class InterstitialListener extends c.e.b.b.a.x.b_2 {
    // Log-only listener

    public InterstitialListener(LiveStatusActivity activity) {
    }

    @Override
    public void a(c.e.b.b.a.l loadAdError) {
        Log.d("TAG", "onAdFailedToLoad: " + loadAdError.a);
    }

    @Override
    public void b(Object ad) {
        Log.i("TAG", "onAdLoaded");
    }
}
