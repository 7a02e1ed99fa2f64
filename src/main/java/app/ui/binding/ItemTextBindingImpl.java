/*
 * Binds item_text. The title, subtitle and count ids map to slots 1 to 3, and a view_avatar
 * include fills slot 4 with an ImageLoaderBinding that is registered as contained. B, z and w each
 * handle this binding's flag and then forward to includedBinding, so the avatar is invalidated,
 * checked and rebound together with the row.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.quaranix.messenger.android.R;

/** The binding of item_text: maps its views by id and its includes and keeps no expressions. */
public final class ItemTextBindingImpl extends ItemTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public static final databinding.IncludedLayouts includes = new databinding.IncludedLayouts(5);
    public long dirtyFlags = -1L;

    static {
        // Registers under slot 0 one view_avatar include at slot 4, which is why the array has 5
        // slots: root, three texts and the avatar.
        includes.setIncludes(0, new String[]{"view_avatar"}, new int[]{4}, new int[]{R.layout.view_avatar});
        viewIdMap.put(com.quaranix.messenger.android.R.id.item_text_title_view, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.item_text_subtitle_view, 2);
        viewIdMap.put(com.quaranix.messenger.android.R.id.item_text_count_view, 3);
    }

    public ItemTextBindingImpl(F2.c_2 component, View root) {
        this(component, root, mapBindings(component, root, 5, includes, viewIdMap));
    }

    private ItemTextBindingImpl(F2.c_2 component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageLoaderBinding) bindings[4]);
        root.setTag(null);
        setRootTag(root);
        setContainedBinding((ImageLoaderBinding) bindings[4]);
        invalidateAll();
    }

    @Override
    public final void B() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A row with clean flags still reports pending work while its avatar binding has any.
        if (includedBinding.hasPendingBindings()) {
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
        // Runs after the flag is cleared, so the avatar rebinds whenever the row does.
        includedBinding.executeBindingsInternal();
    }
}
