/*
 * Hands each ad it receives to the dashboard by storing it in pendingNativeAd, replacing any
 * earlier one, without displaying it.
 */
package app.ads.callbacks;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;

public class MainNativeAdLoadListener implements c.e.b.b.a.z.b_2.c_2 {
    public final MainDashboardActivity mainActivity;

    public MainNativeAdLoadListener(MainDashboardActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void a(c.e.b.b.a.z.b_2 ad) {
        mainActivity.pendingNativeAd = ad;
    }
}
