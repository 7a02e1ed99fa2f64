/*
 * Binds include_wrapper, whose only tracked content is the view_timeline_social_components include
 * in slot 1. invalidateAll, hasPendingBindings and executeBindings each handle this binding's flag
 * first and then forward to card, so the included card is invalidated, checked and rebound
 * together with the wrapper.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.quaranix.messenger.android.R;

/** The binding of include_wrapper: maps its views by id and its includes and keeps no expressions. */
public final class IncludeWrapperBindingImpl extends IncludeWrapperBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public static final databinding.IncludedLayouts includes = new databinding.IncludedLayouts(2);
    public long dirtyFlags = -1L;

    static {
        // Registers, under the view in slot 0, one include named view_timeline_social_components
        // whose binding takes slot 1.
        includes.setIncludes(0, new String[]{"view_timeline_social_components"}, new int[]{1}, new int[]{R.layout.view_timeline_social_components});
    }

    public IncludeWrapperBindingImpl(databinding.BindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, includes, viewIdMap));
    }

    private IncludeWrapperBindingImpl(databinding.BindingComponent component, View root, Object[] bindings) {
        super(component, root, (PostCardBinding2) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        // Registers the included binding as contained in this one, after the superclass has stored
        // it.
        setContainedBinding((PostCardBinding2) bindings[1]);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        card.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (card.hasPendingBindings()) {
            return true;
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
        // Clears this flag before rebinding card, so a request raised during the card's rebind is
        // not wiped out by a later clear.
        card.executeBindingsInternal();
    }
}
