/*
 * Swaps a RecyclerView with a separate empty view. setEmptyView, setAdapter and an adapter data
 * observer each call updateEmptyState, which shows one of the two and hides the other from the
 * current adapter's item count. Each setAdapter moves the observer from the old adapter to the new
 * one, so only the current adapter's changes reach it.
 */
package com.quaranix.messenger.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that shows its empty view instead of itself while its adapter has no items. */
public class RecyclerViewSupportingEmptyState extends RecyclerView {
    private View emptyView;

    /**
     * Inserts, removes and full changes are the events that can change the item count; the other
     * callbacks keep the base class's empty defaults.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public RecyclerViewSupportingEmptyState(Context context) {
        super(context);
    }

    public RecyclerViewSupportingEmptyState(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewSupportingEmptyState(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // getAdapter() still returns the old adapter here, before super.setAdapter replaces it, so
        // the observer is taken off the right one.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Also runs for a null adapter, so clearing the adapter shows the empty view.
        updateEmptyState();
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (emptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        // No adapter and zero items are treated alike. For example, an adapter whose count drops
        // from 3 to 0 after a removal makes the empty view VISIBLE and the list GONE.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
