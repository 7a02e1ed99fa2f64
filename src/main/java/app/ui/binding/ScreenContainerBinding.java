/*
 * Binds the screen_container layout directly rather than through F2.i_2. bind requires non-null
 * results from com.bumptech.glide.d_2.n for the header, content and app bar ids, and keeps only
 * the root CoordinatorLayout and the content FrameLayout. inflate builds the view from
 * R.layout.screen_container, optionally attaches it, then runs bind, and getRoot returns the
 * coordinator.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.quaranix.messenger.android.R;

public final class ScreenContainerBinding implements U4.a_2 {
    public final FrameLayout contentLayout;
    public final CoordinatorLayout rootLayout;

    public ScreenContainerBinding(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout) {
        this.rootLayout = coordinatorLayout;
        this.contentLayout = frameLayout;
    }

    public static ScreenContainerBinding bind(View view) {
        // Ids are checked in the order header, content, app bar, so when several are missing the
        // exception names the first. The header and app bar results are only tested and are not
        // stored.
        FrameLayout frameLayout = (FrameLayout) com.bumptech.glide.d_2.n(view, R.id.screen_container_header);
        if (frameLayout != null) {
            FrameLayout contentFrame = (FrameLayout) com.bumptech.glide.d_2.n(view, R.id.screen_container_content);
            if (contentFrame != null) {
                if (((AppBarLayout) com.bumptech.glide.d_2.n(view, R.id.screen_container_app_bar)) != null) {
                    // The passed view itself must be a CoordinatorLayout, or this cast throws
                    // ClassCastException.
                    return new ScreenContainerBinding((CoordinatorLayout) view, contentFrame);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.screen_container_app_bar)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.screen_container_content)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.screen_container_header)));
    }

    public static ScreenContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated with attachToRoot false and added by hand when z is true, so
        // viewGroup must be non-null in that case.
        View view = layoutInflater.inflate(R.layout.screen_container, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
