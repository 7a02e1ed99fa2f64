/*
 * Binds the profile_header layout, finding its four views through viewIdMap and passing them to
 * ProfileHeaderBinding along with the ConstraintLayout cast from slot 0. There are no expressions
 * to evaluate, so the binding state is one dirtyFlags word: B() marks it dirty, z() reports it and
 * w() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The binding of profile_header: maps its views by id and keeps no expressions. */
public final class ProfileHeaderBindingImpl extends ProfileHeaderBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Each id maps to a slot of the array built by mapBindings, and the slot decides the
        // constructor argument, so profile_header_text_view in slot 2 becomes the first TextView.
        viewIdMap.put(com.quaranix.messenger.android.R.id.profile_header_image_view, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.profile_header_text_view, 2);
        viewIdMap.put(com.quaranix.messenger.android.R.id.profile_header_image_view2, 3);
        viewIdMap.put(com.quaranix.messenger.android.R.id.profile_header_text_view2, 4);
    }

    public ProfileHeaderBindingImpl(F2.c_2 component, View root) {
        // The count 5 covers slots 0 to 4.
        this(component, root, mapBindings(component, root, 5, null, viewIdMap));
    }

    private ProfileHeaderBindingImpl(F2.c_2 component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void B() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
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
    }
}
