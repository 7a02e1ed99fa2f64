/*
 * Binds empty_state_list. The static map sends the empty text, recycler and refresh layout ids to
 * slots 1 to 3, the constructor hands those slots to the superclass, and a single dirty flag
 * tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;

/** The binding of empty_state_list: maps its views by id and keeps no expressions. */
public final class EmptyStateListBindingImpl extends EmptyStateListBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Begins at -1 so hasPendingBindings is true from construction. invalidateAll sets it to 1 and
     * executeBindings sets it to 0, each under this object's lock, so a request on one thread and
     * a rebind on another see one value.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(com.quaranix.messenger.android.R.id.empty_state_list_empty_text, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.empty_state_list_recycler_view, 2);
        viewIdMap.put(com.quaranix.messenger.android.R.id.empty_state_list_refresh_layout, 3);
    }

    public EmptyStateListBindingImpl(databinding.BindingComponent component, View root) {
        // Size 4 covers the root in slot 0 plus the three mapped views.
        this(component, root, mapBindings(component, root, 4, null, viewIdMap));
    }

    private EmptyStateListBindingImpl(databinding.BindingComponent component, View root, Object[] bindings) {
        super(component, root, (MaterialTextView) bindings[1], (RecyclerViewSupportingEmptyState) bindings[2], (SwipeRefreshLayout) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
