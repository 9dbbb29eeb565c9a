// Stand-in for AndroidX RecyclerView: a plain vertical grid that keeps one holder per item and rebinds them all on a notify.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private d_2 adapter;
    private int spans = 1;
    private final List<z> holders = new ArrayList<>();

    public RecyclerView(Context context) { super(context); }
    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setLayoutManager(GridLayoutManager manager) { spans = Math.max(1, manager.spanCount); requestLayout(); }
    public void setHasFixedSize(boolean fixed) { }
    public void setItemViewCacheSize(int size) { }
    public d_2 getAdapter() { return adapter; }

    @SuppressWarnings("unchecked")
    public void setAdapter(d_2 newAdapter) {
        if (adapter != null && adapter.a.view == this) adapter.a.view = null;
        removeAllViews();
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) { adapter.a.view = this; rebind(); }
    }

    /** Makes the shown cells follow the adapter: a holder per position (new one when the type changed), each bound again. */
    @SuppressWarnings("unchecked")
    void rebind() {
        int n = adapter.a();
        for (int i = 0; i < n; i++) {
            int type = adapter.c(i);
            z h = i < holders.size() ? holders.get(i) : null;
            if (h == null || h.type != type) {
                z fresh = adapter.e(this, type);
                fresh.type = type;
                if (h != null) { removeViewAt(i); holders.set(i, fresh); } else holders.add(fresh);
                addView(fresh.itemView, i);
                h = fresh;
            }
            h.position = i;
            adapter.d(h, i);
        }
        while (holders.size() > n) { holders.remove(holders.size() - 1).position = -1; removeViewAt(getChildCount() - 1); }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), cell = width / spans, height = 0, row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int hs = lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), hs);
            row = Math.max(row, child.getMeasuredHeight());
            if (i % spans == spans - 1 || i == getChildCount() - 1) { height += row; row = 0; }
        }
        setMeasuredDimension(width, resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / spans, top = 0, row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % spans) * cell;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            row = Math.max(row, child.getMeasuredHeight());
            if (i % spans == spans - 1) { top += row; row = 0; }
        }
    }

    /** The adapter's link to the recycler showing it; b() rebinds every cell. */
    public static class Observer {
        RecyclerView view;
        public void b() { if (view != null) view.rebind(); }
    }

    /** Adapter in its obfuscated form: e create holder, d bind, a count, c view type. */
    public static abstract class d_2<VH extends z> {
        public final Observer a = new Observer();
        public abstract VH e(ViewGroup parent, int viewType);
        public abstract void d(VH holder, int position);
        public abstract int a();
        public int c(int position) { return 0; }
    }

    /** Adapter under its real names; the recycler reaches it through the d_2 members, which forward here. */
    public static abstract class Adapter<VH extends ViewHolder> extends d_2<VH> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public int getItemCount() { return 0; }
        public int getItemViewType(int position) { return 0; }
        public final void notifyDataSetChanged() { a.b(); }
        @Override public VH e(ViewGroup parent, int viewType) { return onCreateViewHolder(parent, viewType); }
        @Override public void d(VH holder, int position) { onBindViewHolder(holder, position); }
        @Override public int a() { return getItemCount(); }
        @Override public int c(int position) { return getItemViewType(position); }
    }

    /** Holder in its obfuscated form; e() is the adapter position it is bound to (-1 when none). */
    public static class z {
        public final View itemView;
        int position = -1, type;
        public z(View itemView) { this.itemView = itemView; }
        public final int e() { return position; }
    }

    public static class ViewHolder extends z {
        public ViewHolder(View itemView) { super(itemView); }
    }
}
