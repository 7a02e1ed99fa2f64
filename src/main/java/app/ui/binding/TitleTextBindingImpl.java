/*
 * Binds title_text_item, whose only view is the MaterialTextView cast from slot 0;
 * titleTextBinding in WidgetBindings.kt builds one around a MaterialTextView with a null
 * component. Like the other expression-free bindings here, it uses dirtyFlags alone: B() sets it
 * to 1, z() reports it and w() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;

/** The binding of title_text_item: maps its views by id and keeps no expressions. */
public final class TitleTextBindingImpl extends TitleTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
    }

    public TitleTextBindingImpl(F2.c_2 component, View root) {
        // No id is mapped, so the single slot is slot 0.
        this(component, root, mapBindings(component, root, 1, null, viewIdMap));
    }

    private TitleTextBindingImpl(F2.c_2 component, View root, Object[] bindings) {
        super(component, root, (MaterialTextView) bindings[0]);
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
