/*
 * Tracks a single selected position and, when it moves, repaints only the two rows that change.
 * Subclasses fill each row through bind, after the base has set its selected state and opacity.
 */
package com.allador.video.clip.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** A list with one selected item, the first at the start; the others show dimmed. */
public abstract class SelectableAdapter<T> extends BaseQuickAdapter<T, RecyclerView.ViewHolder> {

    private int selectedPosition;

    protected SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** Returns true when the selection changed. */
    public boolean select(int position) {
        // Reselecting the current row does nothing. For example, select(2) twice returns true,
        // then false.
        if (position == selectedPosition) {
            return false;
        }
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
        return true;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, T item) {
        // The compare uses the row's current layout position. Selected rows are opaque and others
        // are drawn at 0.5 alpha.
        holder.itemView.setSelected(holder.getLayoutPosition() == selectedPosition);
        holder.itemView.setAlpha(holder.itemView.isSelected() ? 1f : 0.5f);
        bind(holder.itemView, item);
    }

    protected abstract void bind(View view, T item);
}
