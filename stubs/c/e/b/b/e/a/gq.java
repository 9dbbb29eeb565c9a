// Stand-in for the ad SDK's built ad loader: no ad is served, so V() reports failure to the ad listener.
package c.e.b.b.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.e.b.b.a.l;

public class gq {
    public final em a;

    public gq(hq emptyLoader) {
        a = null;
    }

    gq(em listener) {
        a = listener;
    }

    public void V(up request) throws RemoteException {
        if (a != null && a.a != null) {
            new Handler(Looper.getMainLooper()).post(() -> a.a.c(l.a()));
        }
    }
}
