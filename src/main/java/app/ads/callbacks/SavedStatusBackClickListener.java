/*
 * Routes a click on its view to the saved-status activity's onBackPressed(), so the button behaves
 * exactly like the system back key.
 */
package app.ads.callbacks;

import android.view.View;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SavedStatusActivity;

public class SavedStatusBackClickListener implements View.OnClickListener {
    public final SavedStatusActivity savedStatusActivity;

    public SavedStatusBackClickListener(SavedStatusActivity activity) {
        this.savedStatusActivity = activity;
    }

    @Override
    public void onClick(View v) {
        savedStatusActivity.onBackPressed();
    }
}
