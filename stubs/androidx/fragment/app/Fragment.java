// Stand-in for AndroidX Fragment: lifecycle hooks under the names the app overrides, driven by b.n.b.r.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.q.a0;
import b.q.e0;
import b.q.y;

public class Fragment {
    /** Set by every base lifecycle method (the "super was called" mark). */
    public boolean E;
    public Activity mHost;
    public View mView;
    public e0 mViewModelStore;

    public void G(Context context) { E = true; }

    public void J(Bundle savedInstanceState) { E = true; }

    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void c0(View view, Bundle savedInstanceState) { }

    public void Y() { E = true; }

    public void N() { E = true; }

    public void P() { E = true; }

    public void E(int requestCode, int resultCode, Intent data) { }

    public Activity f() { return mHost; }

    public Context i() { return mHost; }

    public Resources t() { return mHost.getResources(); }

    public void t0(Intent intent) { mHost.startActivity(intent); }

    public e0 p() {
        if (mViewModelStore == null) mViewModelStore = new e0();
        return mViewModelStore;
    }

    /** Default view-model factory: builds the class through its no-arg constructor. */
    public a0 j() {
        return new a0() {
            @Override
            public <T extends y> T a(Class<T> modelClass) {
                try {
                    return modelClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        };
    }
}
