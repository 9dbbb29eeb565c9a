/*
 * Keeps two fields on the video details screen in step: b() stores the ad and sets showAdOnBack to
 * true, a() nulls the ad and sets the flag to false, so the flag tracks whether an ad is held.
 */
package app.ads.callbacks;

import android.util.Log;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Videos_Detials;

/**
 * Keeps the loaded interstitial ad on the video details screen, or clears it when loading fails.
 */
public class VideoDetailsAdLoadCallback extends c.e.b.b.a.x.b_2 {
    public final Videos_Detials detailsActivity;

    public VideoDetailsAdLoadCallback(Videos_Detials activity) {
        this.detailsActivity = activity;
    }

    @Override
    public void a(c.e.b.b.a.l loadAdError) {
        Log.d("TAG", "onAdFailedToLoad: " + loadAdError.a);
        detailsActivity.interstitialAd = null;
        detailsActivity.showAdOnBack = false;
    }

    @Override
    public void b(Object ad) {
        // The cast expects the interstitial type; any other object throws ClassCastException here,
        // before either field changes.
        detailsActivity.interstitialAd = (c.e.b.b.a.x.a_2) ad;
        detailsActivity.showAdOnBack = true;
        Log.i("TAG", "onAdLoaded");
    }
}
