// Stand-in for AndroidX ViewPager: holds every page's fragment view and shows only the current one.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import b.n.b.w;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<i> listeners = new ArrayList<>();
    private final ArrayList<Fragment> pages = new ArrayList<>();
    private w adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(w adapter) {
        this.adapter = adapter;
        pages.clear();
        for (int p = 0; p < adapter.c(); p++) pages.add(adapter.instantiateItem(this, p));
        current = Math.max(0, Math.min(current, pages.size() - 1));
        showCurrent();
    }

    public void setCurrentItem(int item) { w(item, true); }

    /** Moves to item (clamped to the pages); a change notifies every listener's c(item). */
    public void w(int item, boolean smoothScroll) {
        if (adapter == null || pages.isEmpty()) return;
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (item == current) return;
        current = item;
        showCurrent();
        for (i listener : new ArrayList<>(listeners)) listener.c(item);
    }

    public int getCurrentItem() { return current; }

    public void b(i listener) { listeners.add(listener); }

    private void showCurrent() {
        for (int p = 0; p < pages.size(); p++) {
            View view = pages.get(p).mView;
            if (view != null) view.setVisibility(p == current ? View.VISIBLE : View.GONE);
        }
    }

    /** Page change listener: a scrolled, c selected, b scroll state changed. */
    public interface i {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void c(int position);

        void b(int state);
    }
}
