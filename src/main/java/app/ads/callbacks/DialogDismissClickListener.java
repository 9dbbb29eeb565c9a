/*
 * Dismisses the dialog it was built with whenever the bound view is clicked; the dashboard
 * activity passed to the constructor is dropped, not kept.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(MainDashboardActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
