/*
 * Runnable posted by the splash screen that chooses the next activity once and then closes the
 * splash.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.PermissionsActivity;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Splash_Act;

/**
 * Leaves the splash: to the permission screen while access is missing (below Q the storage
 * permission, from Q the stored folder grant), otherwise to the dashboard.
 */
public class SplashStartRunnable implements Runnable {
    public final Splash_Act splashActivity;

    public SplashStartRunnable(Splash_Act activity) {
        this.splashActivity = activity;
    }

    @Override
    public void run() {
        // Below Android 10 access means the result of b.i.c.a_2.a for WRITE_EXTERNAL_STORAGE
        // equals PERMISSION_GRANTED; from Android 10 it means appPrefs reports the folder grant as
        // stored.
        boolean accessMissing = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? b.i.c.a_2.a(splashActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                : !splashActivity.appPrefs.isScopePermissionGranted();
        splashActivity.startActivity(new Intent(splashActivity,
                accessMissing ? PermissionsActivity.class : MainDashboardActivity.class));
        // Finishing the splash keeps it off the back stack, so back from the next screen does not
        // return here.
        splashActivity.finish();
    }
}
