// Stand-in for Material's TabLayout: each child view from the layout is a tab; a click selects it.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    /** Tab selection listeners. */
    public final ArrayList<d_2> G = new ArrayList<>();
    private final ArrayList<g_2> tabs = new ArrayList<>();
    private g_2 selected;

    public TabLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Any child view becomes a tab here, whereas Material's TabLayout accepts only TabItem
        // children and throws for others.
        final g_2 tab = new g_2(tabs.size(), child);
        tabs.add(tab);
        child.setOnClickListener(v -> tab.a());
        child.setSelected(selected == null);
        if (selected == null) selected = tab;
    }

    public g_2 g(int index) { return index >= 0 && index < tabs.size() ? tabs.get(index) : null; }

    private void select(g_2 tab) {
        g_2 old = selected;
        if (old == tab) {
            for (d_2 l : new ArrayList<>(G)) l.a(tab);
            return;
        }
        selected = tab;
        if (old != null) old.view.setSelected(false);
        tab.view.setSelected(true);
        for (d_2 l : new ArrayList<>(G)) { if (old != null) l.b(old); }
        for (d_2 l : new ArrayList<>(G)) l.c(tab);
    }

    /** Tab listener: a reselected, b unselected, c selected. */
    public interface d_2 {
        void a(g_2 tab);

        void b(g_2 tab);

        void c(g_2 tab);
    }

    public class g_2 {
        /** Position of the tab. */
        public int d;
        final View view;

        g_2(int position, View view) { this.d = position; this.view = view; }

        /** Selects this tab. */
        public void a() { select(this); }
    }
}
