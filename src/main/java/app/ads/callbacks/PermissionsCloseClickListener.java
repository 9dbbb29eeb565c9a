/*
 * Finishes the permissions activity it was built with whenever the bound view is clicked, so the
 * screen closes with no further check.
 */
package app.ads.callbacks;

import android.view.View;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.PermissionsActivity;

public class PermissionsCloseClickListener implements View.OnClickListener {
    public final PermissionsActivity permissionsActivity;

    public PermissionsCloseClickListener(PermissionsActivity activity) {
        this.permissionsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        permissionsActivity.finish();
    }
}
