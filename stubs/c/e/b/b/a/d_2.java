// Stand-in for the ad SDK's ad loader: the context, the request factory and the built loader.
package c.e.b.b.a;

import android.content.Context;

import c.e.b.b.e.a.gq;
import c.e.b.b.e.a.lm;

public class d_2 {
    public final Context b;
    public final gq c_4;
    public final lm a;

    public d_2(Context context, gq loader, lm requestFactory) {
        b = context;
        c_4 = loader;
        a = requestFactory;
    }
}
