// Stand-in for the AndroidX RecyclerView: one child per adapter item in a grid, row or column, scrolled by a drag, without recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    private LayoutManager layoutManager;
    private Adapter<?> adapter;
    /**
     * The default animator is a SimpleItemAnimator here; AndroidX uses DefaultItemAnimator, a
     * subclass of it.
     */
    private final ItemAnimator itemAnimator = new SimpleItemAnimator();
    private int contentEnd, downScroll;
    private float downAt;
    private boolean dragging;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter<?> adapter) {
        // A null adapter throws here, whereas AndroidX accepts null and clears its items. Every
        // item view is created and added at once.
        if (this.adapter != null) this.adapter.recyclerView = null;
        this.adapter = adapter;
        adapter.recyclerView = this;
        adapter.fill();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    private boolean isRow() {
        return layoutManager instanceof LinearLayoutManager l && l.orientation == HORIZONTAL;
    }

    private int span() {
        // With no layout manager, items form one column here; AndroidX skips layout until a layout
        // manager is set.
        return isRow() ? Integer.MAX_VALUE : layoutManager instanceof GridLayoutManager g ? g.spanCount : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean row = isRow();
        int span = span(), pw = getPaddingLeft() + getPaddingRight(), ph = getPaddingTop() + getPaddingBottom();
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int cellWidth = MeasureSpec.makeMeasureSpec(row ? 0 : (MeasureSpec.getSize(widthSpec) - pw) / span, MeasureSpec.EXACTLY);
        int maxWidth = 0, height = 0, rowWidth = 0, rowHeight = 0, n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(row ? getChildMeasureSpec(free, 0, lp.width) : cellWidth,
                    row ? getChildMeasureSpec(heightSpec, ph, lp.height) : getChildMeasureSpec(free, 0, lp.height));
            rowWidth += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            maxWidth = Math.max(maxWidth, rowWidth);
            if (i % span == span - 1 || i == n - 1) {
                height += rowHeight;
                rowWidth = rowHeight = 0;
            }
        }
        setMeasuredDimension(resolveSize(maxWidth + pw, widthSpec), resolveSize(height + ph, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = span(), x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        contentEnd = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            contentEnd = isRow() ? x : y + rowHeight;
            if (i % span == span - 1) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
        }
        scrollToClamped(isRow() ? getScrollX() : getScrollY());
    }

    /** Scrolls along the list's direction, from its first item to its last. */
    private void scrollToClamped(int offset) {
        int max = Math.max(0, contentEnd + (isRow() ? getPaddingRight() - getWidth() : getPaddingBottom() - getHeight()));
        offset = Math.max(0, Math.min(max, offset));
        if (isRow()) scrollTo(offset, 0);
        else scrollTo(0, offset);
    }

    /** A move past the touch slop along the list's direction becomes a drag, taken from the item under the finger. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float at = isRow() ? event.getX() : event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downAt = at;
            downScroll = isRow() ? getScrollX() : getScrollY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = Math.abs(at - downAt) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onInterceptTouchEvent(event)) scrollToClamped(downScroll - (int) ((isRow() ? event.getX() : event.getY()) - downAt));
        return true;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        private void fill() {
            recyclerView.removeAllViews();
            for (int i = 0; i < getItemCount(); i++) {
                VH holder = onCreateViewHolder(recyclerView, 0);
                ((ViewHolder) holder).position = i;
                onBindViewHolder(holder, i);
                recyclerView.addView(holder.itemView);
            }
        }

        public void notifyDataSetChanged() {
            if (recyclerView != null) fill();
        }

        /**
         * Item-level notifications rebuild every item here, without animation; AndroidX updates
         * only the given positions.
         */
        public void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public static class ItemAnimator {
    }
}
