/*
 * Binds progress_item: eight views are found by id, and the ImageLoaderBinding from the included
 * view_avatar layout sits in slot 7. invalidateAll, hasPendingBindings and executeBindings each
 * also call on the field actions, so this binding stays pending while either side is dirty.
 * executeBindings clears this binding's own flag and then runs actions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.quaranix.messenger.android.R;

/** The binding of progress_item: maps its views by id and its includes and keeps no expressions. */
public final class ProgressItemBindingImpl extends ProgressItemBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public static final databinding.IncludedLayouts includes = new databinding.IncludedLayouts(10);
    public long dirtyFlags = -1L;

    static {
        // Slot 7 is kept for the include, which is why the id slots below jump from 6 to 8; the
        // array built in the constructor has 10 slots, 0 to 9.
        includes.setIncludes(0, new String[]{"view_avatar"}, new int[]{7}, new int[]{R.layout.view_avatar});
        viewIdMap.put(com.quaranix.messenger.android.R.id.progress_item_title_view, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.progress_item_subtitle_view, 2);
        viewIdMap.put(com.quaranix.messenger.android.R.id.progress_item_avatar_view, 3);
        viewIdMap.put(com.quaranix.messenger.android.R.id.progress_item_name_view, 4);
        viewIdMap.put(com.quaranix.messenger.android.R.id.progress_item_badge_view, 5);
        viewIdMap.put(com.quaranix.messenger.android.R.id.progress_item_time_view, 6);
        viewIdMap.put(com.quaranix.messenger.android.R.id.progress_item_progress_bar, 8);
        viewIdMap.put(com.quaranix.messenger.android.R.id.progress_item_image_view, 9);
    }

    public ProgressItemBindingImpl(databinding.BindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 10, includes, viewIdMap));
    }

    private ProgressItemBindingImpl(databinding.BindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (ImageLoaderBinding) bindings[7], (ProgressBar) bindings[8], (ImageView) bindings[9]);
        root.setTag(null);
        setRootTag(root);
        setContainedBinding((ImageLoaderBinding) bindings[7]);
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
            // The own flag is checked under the lock; actions is asked outside it, and only once
            // this binding's own flag is found clean.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (actions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No field of this binding is observed, so any change notice reports that nothing changed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The own flag is already 0 when actions runs, so a pending check made during that run
            // depends only on actions.
            dirtyFlags = 0L;
        }
        actions.executeBindingsInternal();
    }
}
