// Stand-in for AppCompat's AlertDialog: shows the custom view its controller holds.
package b.b.c;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public class h_2 extends Dialog {
    public final Controller e = new Controller();

    public h_2(Context context) { super(context); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (e.h != null) setContentView(e.h);
    }

    /** h: the custom view, i: a layout id (unused when h is set), n: whether view spacing was set. */
    public static class Controller {
        public android.view.View h;
        public int i;
        public boolean n;
    }

    public static class a_2 {
        private final Context context;

        public a_2(Context context) { this.context = context; }

        public h_2 a() { return new h_2(context); }
    }
}
