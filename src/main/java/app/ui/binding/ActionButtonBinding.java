/*
 * Tracks whether the action-button item needs rebinding with one dirty flag. invalidateAll sets
 * the flag and asks for a rebind, executeBindings clears it without touching any view, and no
 * field change ever marks it dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.binding.BindingComponent;
import com.quaranix.messenger.android.R;

public final class ActionButtonBinding extends BaseItemBinding {
    /**
     * Maps the action_button_view id to index 1. The constructor hands only the button itself to
     * the parent.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.action_button_view, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    public ActionButtonBinding(BindingComponent bindingComponent, View view, AppCompatButton appCompatButton) {
        super(bindingComponent, view, appCompatButton);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
