// Stand-in for Facebook's ShimmerFrameLayout: a FrameLayout that only records whether its shimmer runs.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    /**
     * Starts false and draws nothing; the library's shimmer starts by itself by default.
     */
    public boolean running;

    public ShimmerFrameLayout(Context context) { super(context); }
    public ShimmerFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Starts the shimmer. */
    public void b() { running = true; }
    /** Stops the shimmer. */
    public void c() { running = false; }
}
