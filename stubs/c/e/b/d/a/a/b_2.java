// Stand-in for the in-app update manager: the check always answers that no update is available.
package c.e.b.d.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;

public class b_2 {
    private final Handler handler;

    private b_2(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    /** Asks for the update info; the listener gets it on the main thread. */
    public void c(c.e.b.d.a.h.b_2 listener) {
        handler.post(() -> listener.a(new a_2()));
    }

    /** Starts the update flow of the given info; returns whether it started (never, here). */
    public boolean b(a_2 info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return info.j(c_2.c(updateType)) != null;
    }
}
