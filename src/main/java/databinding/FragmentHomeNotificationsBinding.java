/*
 * Binds the notifications screen: the swipe-to-refresh root and its RecyclerView. Only bind is
 * offered, so the caller inflates the layout itself and passes in the root. The root is kept both
 * as the binding's root and as swipeRefresh.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.quaranix.messenger.android.R;

/** View binding of fragment_home_notifications. */
public final class FragmentHomeNotificationsBinding implements ViewBinding {
  @NonNull private final SwipeRefreshLayout rootView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final RecyclerView recyclerView;

  private FragmentHomeNotificationsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.swipeRefresh = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNotificationsBinding bind(@NonNull View rootView) {
    // The root must be a SwipeRefreshLayout or the cast throws; the list is looked up under it by
    // notifications_recycler_view.
    return new FragmentHomeNotificationsBinding((SwipeRefreshLayout) rootView,
        rootView.findViewById(R.id.notifications_recycler_view));
  }
}
