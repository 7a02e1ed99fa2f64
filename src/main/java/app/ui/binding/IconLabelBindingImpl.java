/*
 * Binds small_icon_label by mapping its image id to slot 1 and its text id to slot 2 and passing
 * both views to the superclass. It keeps a dirty flag that invalidateAll raises,
 * hasPendingBindings reads and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The binding of small_icon_label: maps its views by id and keeps no expressions. */
public final class IconLabelBindingImpl extends IconLabelBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(com.quaranix.messenger.android.R.id.small_icon_label_image_view, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.small_icon_label_text_view, 2);
    }

    public IconLabelBindingImpl(app.binding.BindingComponent component, View root) {
        // Three slots: the root at 0, the image at 1 and the text at 2.
        this(component, root, mapBindings(component, root, 3, null, viewIdMap));
    }

    private IconLabelBindingImpl(app.binding.BindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageView) bindings[1], (TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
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
    }
}
