/*
 * Overrides b() and c() with empty bodies; the constructor drops the activity, so the listener
 * holds no reference to it.
 */
package app.ads.callbacks;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;

public class MainEmptyAdListener extends c.e.b.b.a.c_2 {
    // No-op listener

    public MainEmptyAdListener(MainDashboardActivity activity) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(c.e.b.b.a.l loadAdError) {
    }
}
