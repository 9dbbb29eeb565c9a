// Stand-in for AndroidX SwipeRefreshLayout: a FrameLayout around one child that keeps the refresh listener and state.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    /** The registered listener; a swipe is setRefreshing(true) followed by listener.run(). */
    public Runnable listener;
    private boolean refreshing;

    public interface OnRefreshListener { void onRefresh(); }
    public interface h_2 { void a(); }

    public SwipeRefreshLayout(Context context) { super(context); }
    public SwipeRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnRefreshListener(OnRefreshListener l) { listener = l == null ? null : l::onRefresh; }
    public void setOnRefreshListener(h_2 l) { listener = l == null ? null : l::a; }
    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }
    public boolean isRefreshing() { return refreshing; }
}
