/*
 * Wraps a view of the tabbed pager screen. The constructor fetches the tab strip and the
 * ViewPager2 through Bindings.require, passing each field's name along with its ID.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaranix.messenger.android.R;

import databinding.Bindings;

/** View binding of the pages screen: tabbed_pager, the layout of app.ui.binding.TabbedPagerBinding. */
public final class ActivityPageSubscriptionBinding implements ViewBinding {
    private final View rootView;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    private ActivityPageSubscriptionBinding(View rootView) {
        this.rootView = rootView;
        // The lookups run once, during construction, and the references are kept in final fields.
        // If the view under an ID has a different type, the cast throws ClassCastException.
        this.tabs = (TabLayout) Bindings.require(rootView, R.id.tabbed_pager_tabs, "tabs");
        this.pager = (ViewPager2) Bindings.require(rootView, R.id.tabbed_pager_pager, "pager");
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No root type is enforced here: any View is accepted, and getRoot returns exactly the view
     * that was passed in.
     */
    public static ActivityPageSubscriptionBinding bind(View view) {
        return new ActivityPageSubscriptionBinding(view);
    }
}
