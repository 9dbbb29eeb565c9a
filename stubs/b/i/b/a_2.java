// Stand-in for AndroidX ActivityCompat's pre-API-23 permission runnable: reports the install-time grant of each permission.
package b.i.b;

import android.app.Activity;
import android.content.pm.PackageManager;

public class a_2 implements Runnable {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    public a_2(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] results = new int[permissions.length];
        PackageManager pm = activity.getPackageManager();
        for (int k = 0; k < permissions.length; k++) results[k] = pm.checkPermission(permissions[k], activity.getPackageName());
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
