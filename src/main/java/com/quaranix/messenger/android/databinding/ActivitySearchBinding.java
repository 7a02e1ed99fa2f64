/*
 * Binds a search screen whose root view is itself the fragment container, so both fields refer to
 * one FrameLayout.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.R;

/** View binding of activity_search: the container of the search results. */
public final class ActivitySearchBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout fragmentContainer;

    private ActivitySearchBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.fragmentContainer = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySearchBinding bind(View view) {
        // Checks the passed view's own ID instead of searching its descendants, so a wrapper
        // around the container fails the check. The exception message names the field, not the
        // resource.
        if (view.getId() != R.id.fragment_container) {
            throw new NullPointerException("Missing required view with ID: fragmentContainer");
        }
        // The cast throws ClassCastException if the view with that ID is not a FrameLayout.
        return new ActivitySearchBinding((FrameLayout) view);
    }
}
