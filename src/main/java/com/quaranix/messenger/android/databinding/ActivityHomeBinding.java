/*
 * Looks up the home screen's views in an inflated layout and exposes them as final fields, some of
 * them under two names. inflate creates the layout, adds it to a parent itself when asked, and
 * hands the result to bind. bind first finds the coordinator root by its ID, then fetches each
 * child under that root through required, which throws as soon as an ID is missing. The other
 * bindings in this package also call the static required helper for their own lookups.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaranix.messenger.android.R;

/**
 * View binding of activity_home. The code reads some views under two names; each pair is one
 * view: bottomNavigationView/navigation, fab/floatActionButton, appBar/homeActivityAppBar,
 * titleView (the toolbar title) and toolbarView (the toolbar).
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final AppBarLayout appBar;
  @NonNull public final AppBarLayout homeActivityAppBar;
  @NonNull public final FrameLayout homeActivityAdditionalAppBarContent;
  @NonNull public final FrameLayout chatFragmentContainer;
  @NonNull public final BottomNavigationView bottomNavigationView;
  @NonNull public final BottomNavigationView navigation;
  @NonNull public final FloatingActionButton fab;
  @NonNull public final FloatingActionButton floatActionButton;
  /**
   * Nested binding for the toolbar part. It is bound from the same coordinator root as the other
   * children.
   */
  @NonNull public final ViewHomeToolbarBinding homeActivityToolbar;
  @NonNull public final TextView titleView;
  @NonNull public final Toolbar toolbarView;

  /**
   * Each alias field is assigned from the same argument as its partner, and both are final, so the
   * two names always refer to one view. titleView and toolbarView copy the toolbar binding's
   * references once, when this constructor runs.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout additional, @NonNull FrameLayout container,
      @NonNull BottomNavigationView bottom, @NonNull FloatingActionButton fab,
      @NonNull ViewHomeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.homeActivityAppBar = appBar;
    this.homeActivityAdditionalAppBarContent = additional;
    this.chatFragmentContainer = container;
    this.bottomNavigationView = bottom;
    this.navigation = bottom;
    this.fab = fab;
    this.floatActionButton = fab;
    this.homeActivityToolbar = toolbar;
    this.titleView = toolbar.homeFragmentToolbarTitle;
    this.toolbarView = toolbar.homeFragmentToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root's layout_* attributes are therefore not turned into
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent still
    // supplies the root's layout params, and the root is added by hand below. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // findViewById checks rootView itself as well as its descendants. bind therefore accepts
    // either the inflated coordinator or any ancestor that contains it. The view found here, not
    // the argument, becomes getRoot().
    View root = rootView.findViewById(R.id.home_activity_root);
    if (root == null) {
      throw new NullPointerException("Missing required view with ID: home_activity_root");
    }
    // The children are searched under the found root. If home_activity_root is not a
    // CoordinatorLayout, the cast throws ClassCastException.
    return new ActivityHomeBinding((CoordinatorLayout) root,
        required(root, R.id.home_activity_app_bar),
        required(root, R.id.home_activity_additional_app_bar_content),
        required(root, R.id.chat_fragment_container),
        required(root, R.id.bottom_navigation_view),
        required(root, R.id.home_activity_fab),
        ViewHomeToolbarBinding.bind(root));
  }

  /**
   * Because of erasure, this cast checks nothing inside the method. If a view of the wrong class
   * sits under an ID, the ClassCastException appears at the call site, where the result is stored
   * or passed as a typed argument.
   */
  @SuppressWarnings("unchecked")
  static <T extends View> T required(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      // getResourceName supplies the full package:type/entry name for the message.
      throw new NullPointerException(
          "Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
