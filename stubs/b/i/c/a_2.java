// Stand-in for AndroidX ContextCompat: permission check, colour lookup and (foreground) service start.
package b.i.c;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

public class a_2 {
    public static final Object a = new Object();

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int b(Context context, int colorId) { return context.getColor(colorId); }

    public static void d(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) context.startForegroundService(intent);
        else context.startService(intent);
    }
}
