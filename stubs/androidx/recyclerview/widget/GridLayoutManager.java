// Stand-in for AndroidX GridLayoutManager: only carries the column count the RecyclerView stand-in lays cells out in.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) { this.spanCount = spanCount; }
}
