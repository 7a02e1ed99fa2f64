/*
 * Concrete binding for the icon_text row that passes its title, icon, subtitle and count views to
 * IconTextBinding and keeps one dirty flag, with no observed data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import databinding.BindingComponent;
import com.quaranix.messenger.android.R;

public final class ToolbarItemBinding extends IconTextBinding {
    /**
     * Maps the title, icon, subtitle and count ids to slots 1 to 4, the same order as the
     * constructor's view arguments.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    /**
     * After this call, hasPendingBindings returns true until executeBindings resets the flag.
     */
    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } } return false; }
    @Override public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    static { viewIdToIndex = new SparseIntArray(); viewIdToIndex.put(R.id.icon_text_title, 1); viewIdToIndex.put(R.id.icon_text_icon, 2); viewIdToIndex.put(R.id.icon_text_subtitle, 3); viewIdToIndex.put(R.id.icon_text_count, 4); }

    public ToolbarItemBinding(BindingComponent component, View root, TextView titleView, AppCompatImageView iconView, TextView subtitleView, TextView countView) { super(component, root, titleView, iconView, subtitleView, countView); }
}
