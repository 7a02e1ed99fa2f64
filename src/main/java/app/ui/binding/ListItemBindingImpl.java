/*
 * Binds list_item. The avatar image, name, time, message and attachment ids map to slots 1 to 5,
 * and a view_avatar include fills slot 6 with an ImageLoaderBinding registered as contained.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's flag first and
 * then on actions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.quaranix.messenger.android.R;

/** The binding of list_item: maps its views by id and its includes and keeps no expressions. */
public final class ListItemBindingImpl extends ListItemBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public static final databinding.IncludedLayouts includes = new databinding.IncludedLayouts(7);
    public long dirtyFlags = -1L;

    static {
        // Slot 1 holds the list_item_avatar ImageView found by id, while the view_avatar include
        // is a separate binding in slot 6; the array needs 7 slots, root included.
        includes.setIncludes(0, new String[]{"view_avatar"}, new int[]{6}, new int[]{R.layout.view_avatar});
        viewIdMap.put(com.quaranix.messenger.android.R.id.list_item_avatar, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.list_item_name_view, 2);
        viewIdMap.put(com.quaranix.messenger.android.R.id.list_item_time_view, 3);
        viewIdMap.put(com.quaranix.messenger.android.R.id.list_item_message_view, 4);
        viewIdMap.put(com.quaranix.messenger.android.R.id.list_item_attachment_view, 5);
    }

    public ListItemBindingImpl(databinding.BindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, includes, viewIdMap));
    }

    private ListItemBindingImpl(databinding.BindingComponent component, View root, Object[] bindings) {
        // Passes the slots to the superclass in slot order, 1 through 6, with the included binding
        // last.
        super(component, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (ImageLoaderBinding) bindings[6]);
        root.setTag(null);
        setRootTag(root);
        setContainedBinding((ImageLoaderBinding) bindings[6]);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        actions.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A row with clean flags still reports pending work while actions has any, so callers that
        // wait on hasPendingBindings also wait for it.
        if (actions.hasPendingBindings()) {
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
        actions.executeBindingsInternal();
    }
}
