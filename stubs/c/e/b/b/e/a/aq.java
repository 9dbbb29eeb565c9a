// Stand-in for the ad SDK's initializer: it has nothing to start and tells the listener it is done.
package c.e.b.b.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.v.b_2;
import c.e.b.b.a.v.c_2;

public class aq {
    private static final aq INSTANCE = new aq();

    public static aq a() {
        return INSTANCE;
    }

    public void b(Context context, String appId, c_2 listener) {
        if (listener != null) {
            // Completion comes with an empty status; the SDK's status lists each adapter's state.
            new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
        }
    }
}
