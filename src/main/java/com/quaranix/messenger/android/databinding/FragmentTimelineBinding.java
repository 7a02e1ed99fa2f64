/*
 * Inflates or binds the timeline fragment. Its SwipeRefreshLayout root is also exposed as
 * swipeRefresh, next to a nested post header binding, an empty-state text and the post list.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.quaranix.messenger.android.R;

/** View binding of fragment_timeline. */
public final class FragmentTimelineBinding implements ViewBinding {
  @NonNull private final SwipeRefreshLayout rootView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final PostHeaderBinding header;
  @NonNull public final TextView emptyView;
  @NonNull public final RecyclerView recyclerView;

  private FragmentTimelineBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull PostHeaderBinding header, @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    // swipeRefresh and rootView are the same object, so a refresh listener or refreshing state set
    // through either name applies to the root.
    this.swipeRefresh = rootView;
    this.header = header;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so the root receives layout params, but attaches by hand. This way
    // bind always receives the timeline root, never the parent. A null parent with attachToParent
    // set to true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // PostHeaderBinding.bind receives the whole root rather than a header child. The empty view
    // and the list go through ActivityHomeBinding.required and throw NullPointerException when
    // missing. The root cast requires a SwipeRefreshLayout.
    return new FragmentTimelineBinding((SwipeRefreshLayout) rootView,
        PostHeaderBinding.bind(rootView),
        ActivityHomeBinding.required(rootView, R.id.timeline_empty_view),
        ActivityHomeBinding.required(rootView, R.id.timeline_recycler_view));
  }
}
