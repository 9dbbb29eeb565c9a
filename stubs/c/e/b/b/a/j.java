// Stand-in for the ad SDK's banner view: an empty FrameLayout whose every load fails.
package c.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class j extends FrameLayout {
    private String adUnitId;
    private c_2 listener;
    private f_2 adSize;

    public j(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(c_2 l) {
        listener = l;
    }

    public void setAdSize(f_2 size) {
        adSize = size;
    }

    /** Loads: no ad is served, so the listener is told of the failure on the main thread. */
    public void a(e_2 request) {
        // Nothing checks that the unit id and size were set, which the SDK's loadAd requires.
        final c_2 target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.c(l.a()));
        }
    }
}
