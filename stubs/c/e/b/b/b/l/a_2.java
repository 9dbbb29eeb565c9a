// Stand-in for the ad SDK's logger.
package c.e.b.b.b.l;

import android.util.Log;

public class a_2 {
    public static void O2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void D2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
