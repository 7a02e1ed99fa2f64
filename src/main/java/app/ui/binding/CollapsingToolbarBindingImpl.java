/*
 * Binds collapsing_toolbar with no expressions. A static table maps thirteen view ids to slots 1
 * to 13, and the constructor casts the views found in those slots, reading the root
 * CoordinatorLayout from slot 0. A dirty flag guarded by this tracks only whether executeBindings
 * has run since the last invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** The binding of collapsing_toolbar: maps its views by id and keeps no expressions. */
public final class CollapsingToolbarBindingImpl extends CollapsingToolbarBinding {
    /**
     * Filled once in the static block. No id maps to slot 0, which the constructor reads as the
     * CoordinatorLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, with all bits set. The constructor's invalidateAll replaces it with 1, because
     * field initializers run right after the super call and before the rest of the constructor
     * body.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_app_bar, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_back_button, 2);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_header_divider, 3);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_share_button, 4);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_scrim, 5);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_title_view, 6);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_content_frame, 7);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_subtitle_view, 8);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_date_view, 9);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_collapsing_toolbar, 10);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_bottom_frame, 11);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_counter_view, 12);
        viewIdMap.put(com.quaranix.messenger.android.R.id.collapsing_toolbar_toolbar, 13);
    }

    public CollapsingToolbarBindingImpl(databinding.BindingComponent component, View root) {
        // The 14 slots are the thirteen mapped ids plus slot 0.
        this(component, root, mapBindings(component, root, 14, null, viewIdMap));
    }

    private CollapsingToolbarBindingImpl(databinding.BindingComponent component, View root, Object[] bindings) {
        super(component, root, (AppBarLayout) bindings[1], (AppCompatImageView) bindings[2], (CoordinatorLayout) bindings[0], (View) bindings[3], (AppCompatImageView) bindings[4], (View) bindings[5], (TextView) bindings[6], (FrameLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (CollapsingToolbarLayout) bindings[10], (FrameLayout) bindings[11], (TextView) bindings[12], (Toolbar) bindings[13]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Writes and reads of the flag share this lock, so a thread calling hasPendingBindings
        // sees the value invalidateAll or executeBindings last wrote.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so the 1 set by invalidateAll reports pending bindings
            // until executeBindings writes 0.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // The layout has no observed fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag: with no expressions there is nothing to write to the views.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
