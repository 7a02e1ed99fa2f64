/*
 * Concrete binding for a layout with one TextView, given to SingleTextBindingBase. Its only state
 * is a dirty word that is 1 after invalidateAll and 0 after executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import databinding.BindingComponent;
import com.quaranix.messenger.android.R;

public final class SingleTextBinding extends SingleTextBindingBase {
    /**
     * Maps the single text view id to slot 1.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } } return false; }
    /**
     * No field is observed, so every change notice returns false.
     */
    @Override public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    static { viewIdToIndex = new SparseIntArray(); viewIdToIndex.put(R.id.single_text_view, 1); }

    public SingleTextBinding(BindingComponent component, View root, TextView textView) { super(component, root, textView); }
}
