// Stand-in for the ad SDK's ad loader builder task: d() gives the builder.
package c.e.b.b.e.a;

import android.content.Context;

public class en {
    public en(hn client, Context context, String adUnitId, q10 adapterCreator) {}

    public ao d(Context context, boolean remote) {
        return new ao();
    }
}
