// Stand-in for Glide's RequestManager: starts a load request for a Uri, a File, or a model set later.
package c.c.a;

import android.content.Context;
import android.net.Uri;
import java.io.File;

public class i {
    final Context context;

    public i(Context context) { this.context = context; }

    public b_2 c(Uri uri) { return request(uri); }
    public b_2 d(File file) { return request(file); }
    /** A request for models of the given type; the caller sets the model in field i. */
    public b_2 e(Class<?> type) { return new b_2(context); }

    private b_2 request(Object model) {
        b_2 r = new b_2(context);
        r.i = model;
        r.k = true;
        return r;
    }
}
