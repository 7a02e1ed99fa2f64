package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.R;

import databinding.Bindings;

/**
 * View binding of the timeline details screen (layout screen_container): [fragmentContainer] is
 * the comments' bottom sheet.
 */
public final class ActivityTimelineDetailsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final FrameLayout fragmentContainer;

    private ActivityTimelineDetailsBinding(CoordinatorLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** Binds the screen from its content view or any view inside it. */
    public static ActivityTimelineDetailsBinding bind(View view) {
        View root = view.getId() == R.id.screen_container_root ? view : view.getRootView().findViewById(R.id.screen_container_root);
        return new ActivityTimelineDetailsBinding((CoordinatorLayout) root,
                (FrameLayout) Bindings.require(root, R.id.screen_container_content, "fragmentContainer"));
    }
}
