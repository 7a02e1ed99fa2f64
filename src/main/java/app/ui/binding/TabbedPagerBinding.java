/*
 * Abstract holder for an app bar with tabs above a ViewPager2 inside a CoordinatorLayout.
 * AppBarTabsBinding in this document is its concrete subclass, and the static factories bind or
 * inflate the tabbed_pager layout through BindingBase.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;
import com.quaranix.messenger.android.R;

public abstract class TabbedPagerBinding extends BindingBase {
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    /**
     * Stores the app bar, coordinator, tabs and pager in that order, which AppBarTabsBinding's
     * constructor passes through unchanged.
     */
    public TabbedPagerBinding(BindingComponent component, View root, AppBarLayout appBar, CoordinatorLayout coordinator, TabLayout tabs, ViewPager2 pager) { super(0, root, component); this.appBar = appBar; this.coordinator = coordinator; this.tabs = tabs; this.pager = pager; }

    // Reading the mapper makes sure the registry is initialised.
    public static TabbedPagerBinding bind(View root) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (TabbedPagerBinding) BindingBase.bindInternal(R.layout.tabbed_pager, root, null); }
    /**
     * The result is cast to this type, so the binding made for tabbed_pager must extend it.
     */
    public static TabbedPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (TabbedPagerBinding) BindingBase.inflateInternal(inflater, R.layout.tabbed_pager, parent, attachToParent, null); }
}
