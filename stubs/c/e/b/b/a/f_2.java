// Stand-in for the ad SDK's ad size: the banner width in dp.
package c.e.b.b.a;

import android.content.Context;

public class f_2 {
    public final int a;

    private f_2(int widthDp) {
        a = widthDp;
    }

    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp);
    }
}
