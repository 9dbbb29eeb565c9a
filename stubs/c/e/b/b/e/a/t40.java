// Stand-in for the ad SDK's wrapper of a native-ad-loaded listener.
package c.e.b.b.e.a;

import c.e.b.b.a.z.b_2;

public class t40 {
    public final b_2.c_2 a;

    public t40(b_2.c_2 listener) {
        a = listener;
    }
}
