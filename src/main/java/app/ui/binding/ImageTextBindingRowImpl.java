/*
 * Binds image_text by mapping its icon, title, subtitle and count ids to slots 1 to 4 and passing
 * those views, in that order, to the superclass. One dirty flag records whether a rebind is
 * pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The binding of image_text: maps its views by id and keeps no expressions. */
public final class ImageTextBindingRowImpl extends ImageTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(com.quaranix.messenger.android.R.id.image_text_icon_view, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.image_text_title_view, 2);
        viewIdMap.put(com.quaranix.messenger.android.R.id.image_text_subtitle_view, 3);
        viewIdMap.put(com.quaranix.messenger.android.R.id.image_text_count_view, 4);
    }

    public ImageTextBindingRowImpl(F2.c_2 component, View root) {
        // Five slots: the root at 0 and the four mapped views at 1 to 4.
        this(component, root, mapBindings(component, root, 5, null, viewIdMap));
    }

    private ImageTextBindingRowImpl(F2.c_2 component, View root, Object[] bindings) {
        super(component, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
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
