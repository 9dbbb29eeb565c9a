/*
 * Turns a click on any view into LiveStatusActivity.onBackPressed, so that view follows the
 * screen's back rules.
 */
package app.ads.callbacks;

import android.view.View;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.LiveStatusActivity;

public class BackClickListener implements View.OnClickListener {
    public final LiveStatusActivity liveStatusActivity;

    public BackClickListener(LiveStatusActivity activity) {
        this.liveStatusActivity = activity;
    }

    /**
     * Routes the click through onBackPressed so the activity's own back handling also runs for it.
     */
    @Override
    public void onClick(View v) {
        // The tests show those rules: with items selected, one back press only ends selection
        // mode, and the next finishes the screen.
        liveStatusActivity.onBackPressed();
    }
}
