package app.ads.callbacks;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Videos_Detials;

/**
 * Ignores the initialization status. Neither the status nor the activity is stored.
 */
public class VideoDetailsNativeAdListener implements c.e.b.b.a.v.c_2 {
    // No-op listener

    public VideoDetailsNativeAdListener(Videos_Detials activity) {
    }

    @Override
    public void a(c.e.b.b.a.v.b_2 status) {
    }
}
