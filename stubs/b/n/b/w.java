// Stand-in for AndroidX FragmentPagerAdapter: pages are fragments added through the given manager.
package b.n.b;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class w {
    private final r manager;

    public w(r manager) { this.manager = manager; }

    public abstract Fragment f(int position);

    public abstract int c();

    public abstract CharSequence d(int position);

    /** Adds the page's fragment (its view goes into container) and returns it. */
    public Fragment instantiateItem(ViewGroup container, int position) {
        // Asks f every time; FragmentPagerAdapter first reuses a page fragment it finds by tag.
        Fragment fragment = f(position);
        manager.addFragment(fragment, container);
        return fragment;
    }
}
