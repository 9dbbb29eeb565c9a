// Stand-in for AndroidX LiveData: holds a value and hands each new one to its observers on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import b.q.q;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LiveData<T> {
    /** Each observer with the version of the value it last received. */
    private final LinkedHashMap<q<? super T>, Integer> observers = new LinkedHashMap<>();
    private T value;
    private int version = -1;
    private boolean dispatching, invalidated;

    /** Observes forever (until h). */
    public void e(q<? super T> observer) { observe(observer); }

    /** Observes on behalf of owner. */
    public void d(Object owner, q<? super T> observer) { observe(observer); }

    public void h(q<? super T> observer) { observers.remove(observer); }

    private void observe(q<? super T> observer) {
        if (observers.containsKey(observer)) return;
        observers.put(observer, -1);
        dispatch();
    }

    protected void setValue(final T newValue) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
            return;
        }
        value = newValue;
        version++;
        dispatch();
    }

    /** Delivers the current value to observers behind it; a value set meanwhile restarts the round. */
    private void dispatch() {
        if (dispatching) { invalidated = true; return; }
        dispatching = true;
        do {
            invalidated = false;
            for (q<? super T> observer : new ArrayList<>(observers.keySet())) {
                Integer seen = observers.get(observer);
                if (seen == null || seen >= version) continue;
                observers.put(observer, version);
                observer.a(value);
                if (invalidated) break;
            }
        } while (invalidated);
        dispatching = false;
    }
}
