/*
 * On click, opens the permissions activity's folder picker, but only on Android 10 (API level 29,
 * Q) and later.
 */
package app.ads.callbacks;

import android.os.Build;
import android.view.View;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.PermissionsActivity;

public class PermissionsStorageClickListener implements View.OnClickListener {
    public final PermissionsActivity permissionsActivity;

    public PermissionsStorageClickListener(PermissionsActivity activity) {
        this.permissionsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // On older releases the click is ignored and nothing else happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionsActivity.openFolderPicker();
        }
    }
}
