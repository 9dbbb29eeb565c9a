// Stand-in for AppCompat's AppCompatActivity: owns the fragment manager and passes the activity's lifecycle to it.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

public class AppCompatActivity extends Activity {
    private final b.n.b.r fragments = new b.n.b.r(this);
    private final Delegate delegate = new Delegate();
    /** Default back action: finishes without going through an overridden onBackPressed. */
    public final Back g = new Back();

    public b.n.b.r v() { return fragments; }

    public Delegate z() { return delegate; }

    /** Rejects permission request codes that use more than the lower 16 bits. */
    public final void c(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
    }

    @Override
    protected void onResume() { super.onResume(); fragments.dispatchResume(); }

    @Override
    protected void onPause() { fragments.dispatchPause(); super.onPause(); }

    @Override
    protected void onDestroy() { fragments.dispatchDestroy(); super.onDestroy(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragments.dispatchActivityResult(requestCode, resultCode, data);
    }

    public class Delegate {
        public void y(android.widget.Toolbar toolbar) { setActionBar(toolbar); }
    }

    public class Back {
        public void b() { finish(); }
    }
}
