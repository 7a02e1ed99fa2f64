package app.ui.binding;

import android.view.View;

import databinding.BindingComponent;

/** The password screen's binding: the UI model has no expressions in the layout, so a rebind only clears the flags. */
public final class FragmentPasswordBindingImpl extends FragmentPasswordBinding {
    public long mDirtyFlags = -1L;

    public FragmentPasswordBindingImpl(BindingComponent component, View root) {
        super(component, root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
