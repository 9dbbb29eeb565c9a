// Stand-in for the ad SDK's request parcel factory: a(context, request) gives the request to load.
package c.e.b.b.e.a;

import android.content.Context;

public class lm {
    public static final lm a = new lm();

    public up a(Context context, up request) {
        return request;
    }
}
