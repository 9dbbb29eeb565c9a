/*
 * Implements c.e.b.b.a.v.c_2 with an empty a(status), so whatever status arrives leaves the live
 * status screen as it was.
 */
package app.ads.callbacks;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.LiveStatusActivity;

/**
 * Ignores the initialization status. The activity argument is not kept.
 */
public class AdInitializationListener implements c.e.b.b.a.v.c_2 {
    // No-op listener

    public AdInitializationListener(LiveStatusActivity activity) {
    }

    @Override
    public void a(c.e.b.b.a.v.b_2 status) {
    }
}
