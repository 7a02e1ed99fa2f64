/*
 * Holds the communities screen's view pager and tab layout. It can either bind an already inflated
 * view or inflate the layout itself.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaranix.messenger.android.R;

import databinding.Bindings;

/** View binding of activity_communities_list. */
public final class ActivityCommunitiesListBinding implements ViewBinding {
    private final View rootView;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    private ActivityCommunitiesListBinding(View rootView, ViewPager2 viewPager, TabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attach set to false, then added by hand, so parent still
     * supplies the layout params while attaching stays the caller's choice. With attachToParent
     * true, parent must not be null.
     */
    public static ActivityCommunitiesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_communities_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityCommunitiesListBinding bind(View view) {
        // The views are looked up under the given root through Bindings.require, each by its id
        // with the field's name alongside.
        return new ActivityCommunitiesListBinding(view,
                (ViewPager2) Bindings.require(view, R.id.view_pager, "viewPager"),
                (TabLayout) Bindings.require(view, R.id.tab_layout, "tabLayout"));
    }
}
