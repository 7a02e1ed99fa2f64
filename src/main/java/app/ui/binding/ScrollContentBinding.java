/*
 * Concrete binding for a scrolling content layout that passes a NestedScrollView and its
 * LinearLayout to ScrollContentBindingBase, with no observed data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import databinding.BindingComponent;
import com.quaranix.messenger.android.R;

public final class ScrollContentBinding extends ScrollContentBindingBase {
    /**
     * Holds a single entry, placing the body id in slot 1.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    /**
     * requestRebind runs outside the lock, after the flag has been set to 1.
     */
    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } } return false; }
    @Override public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { return false; }
    /**
     * Resets the flag under the lock, so a later hasPendingBindings on another thread sees 0.
     */
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    static { viewIdToIndex = new SparseIntArray(); viewIdToIndex.put(R.id.scroll_content_body, 1); }

    public ScrollContentBinding(BindingComponent component, View root, NestedScrollView scrollView, LinearLayout content) { super(component, root, scrollView, content); }
}
