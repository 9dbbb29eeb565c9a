/*
 * A click on any view given this listener dismisses the dialog it was built with; that dialog,
 * held in a final field, is its only state.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SettingsActivity;

/**
 * Closes the about dialog. The activity argument is accepted but never kept.
 */
public class AboutDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public AboutDialogListener(SettingsActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Calling dismiss on a dialog that has already closed does nothing, so repeated taps need
        // no guard.
        dialog.dismiss();
    }
}
