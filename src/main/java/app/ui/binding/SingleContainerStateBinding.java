/*
 * Concrete single-container binding with one dirty bit and nothing bound. invalidateAll sets the
 * bit to 1 and requests a rebind, hasPendingBindings reports whether it is set, and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.BindingComponent;

import com.quaranix.messenger.android.R;

public final class SingleContainerStateBinding extends SingleContainerBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Index 1 for single_container, the only entry in the map.
        sparseIntArray.put(R.id.single_container, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // There are no observed fields, so no change is ever accepted.
        return false;
    }

    public SingleContainerStateBinding(BindingComponent bindingComponent, View view, LinearLayout linearLayout) {
        super(bindingComponent, view, linearLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
