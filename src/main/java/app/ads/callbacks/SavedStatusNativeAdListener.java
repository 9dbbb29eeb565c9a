package app.ads.callbacks;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SavedStatusActivity;

/**
 * Ignores the initialization status. The activity argument is not kept.
 */
public class SavedStatusNativeAdListener implements c.e.b.b.a.v.c_2 {
    // No-op listener

    public SavedStatusNativeAdListener(SavedStatusActivity activity) {
    }

    @Override
    public void a(c.e.b.b.a.v.b_2 status) {
    }
}
