package app.ui.binding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** The binding of a homepage fragment: its pull-to-refresh layout is the root. */
public final class FragmentHomepageBinding implements ViewBinding {
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentHomepageBinding(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return swipeRefresh;
    }
}
