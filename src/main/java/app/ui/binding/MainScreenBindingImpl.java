/*
 * Binds main_screen_pager. The static map gives fourteen view ids the slots 1 to 14, the root
 * constraint layout takes slot 0, and the constructor casts each slot to its widget type before
 * handing all fifteen views to the superclass. No expression is bound, so the dirty flag is the
 * only state: invalidateAll raises it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/** The binding of main_screen_pager: maps its views by id and keeps no expressions. */
public final class MainScreenBindingImpl extends MainScreenBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Begins at -1 so the binding counts as pending from creation; any non-zero value means a
     * rebind is due.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_app_bar_layout, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_view2, 2);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_app_compat_image_view, 3);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_view3, 4);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_text_view, 5);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_tab_layout, 6);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_view_pager2, 7);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_linear_layout, 8);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_text_view2, 9);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_collapsing_toolbar_layout, 10);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_constraint_layout2, 11);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_text_view3, 12);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_app_compat_button, 13);
        viewIdMap.put(com.quaranix.messenger.android.R.id.main_screen_pager_toolbar, 14);
    }

    public MainScreenBindingImpl(app.binding.BindingComponent component, View root) {
        // Fifteen slots: 0 for the root and 1 to 14 for the mapped ids.
        this(component, root, mapBindings(component, root, 15, null, viewIdMap));
    }

    private MainScreenBindingImpl(app.binding.BindingComponent component, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order: the root from
        // slot 0 is the sixth argument, after slots 1 to 5, and slots 6 to 14 follow it. Slots 2
        // and 4 are cast only to View, so any widget type in the layout is accepted there. If the
        // map or the layout's widget types change, this line must change to match, or a cast fails
        // with ClassCastException.
        super(component, root, (AppBarLayout) bindings[1], (View) bindings[2], (AppCompatImageView) bindings[3], (View) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[0], (TabLayout) bindings[6], (ViewPager2) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9], (CollapsingToolbarLayout) bindings[10], (ConstraintLayout) bindings[11], (TextView) bindings[12], (AppCompatButton) bindings[13], (Toolbar) bindings[14]);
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
