// Stand-in for the ad SDK's interstitial ad: none ever loads, so every load reports failure.
package c.e.b.b.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.e_2;
import c.e.b.b.a.k;
import c.e.b.b.a.l;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        // Every argument but callback is ignored; callback always gets the no-fill error.
        new Handler(Looper.getMainLooper()).post(() -> callback.a(l.a()));
    }

    public abstract void b(k callback);

    public abstract void d(Activity activity);
}
