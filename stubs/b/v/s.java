// Stand-in for the ad SDK's initialize(Context, listener) entry point.
package b.v;

import android.content.Context;

import c.e.b.b.a.v.c_2;
import c.e.b.b.e.a.aq;

public class s {
    public static void A(Context context, c_2 listener) {
        aq.a().b(context, null, listener);
    }
}
