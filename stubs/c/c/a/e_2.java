// Stand-in for Glide's entry point: hands out a request manager for a context.
package c.c.a;

import android.content.Context;

public class e_2 {
    /**
     * Each call gives a new request manager tied to no lifecycle, unlike Glide's per-activity one.
     */
    public static i e(Context context) { return new i(context); }
    public static i f(Context context) { return new i(context); }
}
