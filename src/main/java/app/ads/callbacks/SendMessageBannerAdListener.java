/*
 * Shares one shimmer on the send-message activity: c() and e() both call c() on it and set it to
 * GONE, so it disappears whichever of the two events comes first.
 */
package app.ads.callbacks;

import android.view.View;

import app.storage.SelectionTracker;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SendMessageActivity;

/**
 * Hides the banner shimmer once the banner loads or fails, and logs banner clicks.
 */
public class SendMessageBannerAdListener extends c.e.b.b.a.c_2 {
    public final SendMessageActivity sendMessageActivity;

    public SendMessageBannerAdListener(SendMessageActivity activity) {
        this.sendMessageActivity = activity;
    }

    @Override
    public void c(c.e.b.b.a.l loadAdError) {
        sendMessageActivity.shimmerBanner.c();
        sendMessageActivity.shimmerBanner.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        sendMessageActivity.shimmerBanner.c();
        sendMessageActivity.shimmerBanner.setVisibility(View.GONE);
    }

    @Override
    public void y() {
        // Each y() call logs one select-content event with this screen's label, so banner clicks
        // here are counted apart from other screens; the string is logged exactly as written.
        SelectionTracker.logSelectContent(sendMessageActivity, "banner_clicked_send_messsage_activity");
    }
}
