// Stand-in for the in-app update info: no update is ever available.
package c.e.b.d.a.a;

import android.app.PendingIntent;

public class a_2 {
    /** Update availability: 1, not available. */
    public int o() {
        return 1;
    }

    /** The intent that starts the update of the given options; null, as none is allowed. */
    public PendingIntent j(c_2 options) {
        return null;
    }
}
