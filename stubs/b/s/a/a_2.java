// Stand-in for AndroidX LocalBroadcastManager: in-process broadcasts delivered on the main thread.
package b.s.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class a_2 {
    private static a_2 instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
    private final ArrayList<IntentFilter> filters = new ArrayList<>();

    private a_2(Context context) { this.context = context; }

    public static synchronized a_2 a(Context context) {
        // One per application (a test run starts a new application for each test).
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new a_2(app);
        return instance;
    }

    /** Registers receiver for filter. */
    public synchronized void b(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    /** Unregisters receiver from every filter it was registered with. */
    public synchronized void d(BroadcastReceiver receiver) {
        for (int k = receivers.size() - 1; k >= 0; k--) {
            if (receivers.get(k) == receiver) {
                receivers.remove(k);
                filters.remove(k);
            }
        }
    }

    /** Sends intent to every receiver with a matching filter; returns whether any matched. */
    public boolean c(final Intent intent) {
        final LinkedHashSet<BroadcastReceiver> targets = new LinkedHashSet<>();
        synchronized (this) {
            for (int k = 0; k < filters.size(); k++) {
                if (filters.get(k).match(intent.getAction(), intent.resolveTypeIfNeeded(context.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcast") >= 0) {
                    targets.add(receivers.get(k));
                }
            }
        }
        if (targets.isEmpty()) return false;
        // A receiver unregistered through d before this runs still gets the intent, and one
        // registered with several matching filters gets it once; AndroidX's LocalBroadcastManager
        // skips unregistered receivers and delivers once per matching registration.
        handler.post(() -> { for (BroadcastReceiver r : targets) r.onReceive(context, intent); });
        return true;
    }
}
