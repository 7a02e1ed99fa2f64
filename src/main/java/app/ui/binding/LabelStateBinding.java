/*
 * Concrete label binding with one dirty bit and no bound values. invalidateAll sets the bit and
 * requests a rebind, hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingComponent;

import com.quaranix.messenger.android.R;

public final class LabelStateBinding extends LabelBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The label id is given index 1, the only entry in the map.
        sparseIntArray.put(R.id.label, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set under the lock before requestRebind, so a pass that starts from that
        // request sees it.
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
        // With no observed fields, every notification is declined.
        return false;
    }

    public LabelStateBinding(BindingComponent bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
