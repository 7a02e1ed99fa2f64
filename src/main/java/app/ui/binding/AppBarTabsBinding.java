/*
 * Concrete binding for the tabbed pager layout. It hands its four views to TabbedPagerBinding and
 * tracks pending rebinds in one flag word: invalidateAll sets it to 1 and executeBindings clears
 * it to 0 without writing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import databinding.BindingComponent;
import com.quaranix.messenger.android.R;

public final class AppBarTabsBinding extends TabbedPagerBinding {
    /**
     * Maps the tab strip's view id to slot 3 and the pager's id to slot 4; the static initialiser
     * fills it once.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 1L; } requestRebind(); }
    /**
     * True while invalidateAll has run and executeBindings has not yet cleared the word.
     */
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } } return false; }
    @Override public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    static { viewIdToIndex = new SparseIntArray(); viewIdToIndex.put(R.id.tabbed_pager_tabs, 3); viewIdToIndex.put(R.id.tabbed_pager_pager, 4); }

    public AppBarTabsBinding(BindingComponent component, View root, AppBarLayout appBar, CoordinatorLayout coordinator, TabLayout tabs,
            ViewPager2 pager) { super(component, root, appBar, coordinator, tabs, pager); }
}
