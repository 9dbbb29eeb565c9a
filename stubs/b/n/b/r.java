// Stand-in for AndroidX FragmentManager: runs its fragments' lifecycle against the host activity.
package b.n.b;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import b.q.y;

import java.util.ArrayList;

public class r {
    private final Activity host;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    public r(Activity host) { this.host = host; }

    /** Attaches, creates and builds the fragment's view into container; resumes it at once if the host is resumed. */
    public void addFragment(Fragment fragment, ViewGroup container) {
        if (fragments.contains(fragment)) return;
        fragments.add(fragment);
        fragment.mHost = host;
        fragment.G(host);
        fragment.J(null);
        View view = fragment.M(LayoutInflater.from(host), container, null);
        fragment.mView = view;
        if (view != null) {
            if (container != null) container.addView(view);
            fragment.c0(view, null);
        }
        if (resumed) fragment.Y();
    }

    public void dispatchResume() {
        resumed = true;
        for (Fragment f : new ArrayList<>(fragments)) f.Y();
    }

    public void dispatchPause() { resumed = false; }

    public void dispatchDestroy() {
        resumed = false;
        for (Fragment f : new ArrayList<>(fragments)) {
            f.N();
            f.P();
            if (f.mViewModelStore != null) {
                for (y model : f.mViewModelStore.a.values()) model.a();
                f.mViewModelStore.a.clear();
            }
        }
        fragments.clear();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (Fragment f : new ArrayList<>(fragments)) f.E(requestCode, resultCode, data);
    }
}
