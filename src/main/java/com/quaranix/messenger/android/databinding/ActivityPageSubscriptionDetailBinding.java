/*
 * Wraps the collapsing toolbar screen's root view. The constructor fetches the toolbar and the
 * subtitle text through Bindings.require, tagging each lookup with its field name.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.R;

import databinding.Bindings;

/**
 * View binding of the page screen: collapsing_toolbar (the layout of
 * app.ui.binding.CollapsingToolbarBinding).
 */
public final class ActivityPageSubscriptionDetailBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final TextView subtitleView;

    private ActivityPageSubscriptionDetailBinding(View rootView) {
        this.rootView = rootView;
        // Both lookups run during construction. A view of a different class under either ID makes
        // the cast throw ClassCastException.
        this.toolbar = (Toolbar) Bindings.require(rootView, R.id.collapsing_toolbar_toolbar, "toolbar");
        this.subtitleView = (TextView) Bindings.require(rootView, R.id.collapsing_toolbar_subtitle_view, "subtitleView");
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Accepts any View as the root without checking its type or ID, and stores it unchanged for
     * getRoot.
     */
    public static ActivityPageSubscriptionDetailBinding bind(View view) {
        return new ActivityPageSubscriptionDetailBinding(view);
    }
}
