// Stand-in for the ad SDK's ad loader builder: it keeps the listeners for the loader it builds.
package c.e.b.b.e.a;

import android.os.RemoteException;

public class ao {
    private t40 nativeListener;
    private em adListener;

    public void a3(t40 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void k3(pt options) throws RemoteException {}

    public void j1(em listener) throws RemoteException {
        adListener = listener;
    }

    public gq c() throws RemoteException {
        return new gq(adListener);
    }
}
