/*
 * Binds the communities list screen: a swipe-to-refresh root that holds an EmptyRecyclerView list
 * and a text view. inflate builds the view tree, attaches it on request and hands the root to
 * bind. bind casts the root and looks up both children by id through Bindings.require, which
 * throws NullPointerException naming the missing field. The root and swipeRefreshTimeline are the
 * same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaranix.messenger.android.R;
import com.quaranix.messenger.android.ui.recyclerview.EmptyRecyclerView;

/** View binding of fragment_communities_list. */
public final class FragmentCommunitiesListBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefreshTimeline;
    public final EmptyRecyclerView list;
    public final TextView textContainer;

    private FragmentCommunitiesListBinding(SwipeRefreshLayout rootView, EmptyRecyclerView list, TextView textContainer) {
        this.rootView = rootView;
        this.swipeRefreshTimeline = rootView;
        this.list = list;
        this.textContainer = textContainer;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentCommunitiesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without adding it; it
        // is added by hand only when attachToParent is set.
        View root = inflater.inflate(R.layout.fragment_communities_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentCommunitiesListBinding bind(View view) {
        // The layout's root must be the SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        SwipeRefreshLayout root = (SwipeRefreshLayout) view;
        return new FragmentCommunitiesListBinding(root,
                (EmptyRecyclerView) Bindings.require(view, R.id.list, "list"),
                (TextView) Bindings.require(view, R.id.text_container, "textContainer"));
    }
}
