/*
 * Inflates or binds the home feeds fragment: a LinearLayout holding a TabLayout above a
 * ViewPager2. Both children are resolved through ActivityHomeBinding.required.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.quaranix.messenger.android.R;

/** View binding of fragment_home_feeds: the feed pages' tabs and pager. */
public final class FragmentHomeFeedsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TabLayout tabs;
  @NonNull public final ViewPager2 pager;

  private FragmentHomeFeedsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached but with the parent supplied, so the root gets layout params from the
    // parent, and then adds the root by hand. Binding root rather than the inflater's result keeps
    // getRoot pointing at the feeds layout even when attached. If parent is null and
    // attachToParent is true, this throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFeedsBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched for, so the passed view must be the LinearLayout
    // itself. A missing tabs or pager ID throws NullPointerException from required.
    return new FragmentHomeFeedsBinding((LinearLayout) rootView,
        ActivityHomeBinding.required(rootView, R.id.home_feeds_tabs),
        ActivityHomeBinding.required(rootView, R.id.home_feeds_pager));
  }
}
