// Stand-in for the AndroidX GridLayoutManager: tells RecyclerView to lay its items in a vertical grid of N columns.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Unlike AndroidX, this is not a LinearLayoutManager subclass.
 */
public class GridLayoutManager extends RecyclerView.LayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
