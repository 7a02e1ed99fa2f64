/*
 * Binds image_block, whose root constraint layout sits in slot 0 and holds one include,
 * timeline_header, in slot 1. Each of B, z and w acts on this binding's flag and then on the
 * header binding, so the header is invalidated, checked and rebound together with its parent.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.quaranix.messenger.android.R;

/** The binding of image_block: maps its views by id and its includes and keeps no expressions. */
public final class ImageBlockLayoutBindingImpl extends ImageBlockLayoutBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public static final databinding.IncludedLayouts includes = new databinding.IncludedLayouts(2);
    public long dirtyFlags = -1L;

    static {
        // Registers, for the view in slot 0, one include named timeline_header whose binding fills
        // slot 1 and is inflated from R.layout.timeline_header.
        includes.setIncludes(0, new String[]{"timeline_header"}, new int[]{1}, new int[]{R.layout.timeline_header});
    }

    public ImageBlockLayoutBindingImpl(F2.c_2 component, View root) {
        this(component, root, mapBindings(component, root, 2, includes, viewIdMap));
    }

    private ImageBlockLayoutBindingImpl(F2.c_2 component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0], (TimelineHeaderBinding) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        setContainedBinding((TimelineHeaderBinding) bindings[1]);
        invalidateAll();
    }

    @Override
    public final void B() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so a parent with clean flags still
        // reports true while the header is dirty.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean F(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void w() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        headerBinding.executeBindingsInternal();
    }
}
