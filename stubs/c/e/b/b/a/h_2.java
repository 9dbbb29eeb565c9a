// Stand-in for the ad SDK's AdView banner (see j).
package c.e.b.b.a;

import android.content.Context;

public class h_2 extends j {
    public h_2(Context context) {
        super(context);
    }
}
