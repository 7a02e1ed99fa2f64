/*
 * Keeps one dirtyFlags word and chains each lifecycle step to includedHeader: w clears the flags
 * and then calls the header's x, and z is true if either this binding or the header is dirty. F
 * always returns false, so only B sets bits here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.quaranix.messenger.android.R;

public final class RefreshRecyclerBindingImpl extends RefreshRecyclerBinding {
    public static final SparseIntArray idToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        // Indices start at 2 for the three plain views, and no index 0 or 1 appears in this table.
        sparseIntArray.put(R.id.refresh_recycler_content, 2);
        sparseIntArray.put(R.id.refresh_recycler_list, 3);
        sparseIntArray.put(R.id.refresh_recycler_swipe, 4);
    }

    /**
     * This B resets its own flags and invalidates includedHeader before H.
     */
    @Override
    public final void B() {
        synchronized (this) {
            // Flags at 0 become 1, so z returns true until w runs. The header's B follows, and H
            // comes last.
            this.dirtyFlags = 1L;
        }
        this.includedHeader.B();
        H();
    }

    @Override
    public final boolean F(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.includedHeader.x();
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This line is reached only when own flags are 0, so the header's answer decides the
        // result.
        if (this.includedHeader.z()) {
            return true;
        }
        return false;
    }

    public RefreshRecyclerBindingImpl(F2.c_2 bindingComponent, View view, IncludeHeaderBinding includeHeaderBinding, ConstraintLayout constraintLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, view, includeHeaderBinding, constraintLayout, recyclerView, swipeRefreshLayout);
    }
}
