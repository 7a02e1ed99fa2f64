/*
 * Binds the home screen toolbar. bind takes the view with the toolbar id from the view passed in
 * and looks up the title, logo, loading indicator, title wrapper and avatar beneath that toolbar.
 * The constructor spreads single views over several alias fields and wraps the avatar ImageView in
 * the nested Avatar binding. inflate creates the layout without attaching it, adds it to the
 * parent when asked, then reuses bind.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.quaranix.messenger.android.R;

/**
 * View binding of view_home_toolbar. The title is read as homeFragmentToolbarTitle, title and
 * toolbarTitle, the logo also as icon: one view each.
 */
public final class ViewHomeToolbarBinding implements ViewBinding {
  @NonNull private final Toolbar rootView;
  @NonNull public final Toolbar homeFragmentToolbar;
  @NonNull public final TextView homeFragmentToolbarTitle;
  @NonNull public final TextView title;
  @NonNull public final TextView toolbarTitle;
  @NonNull public final ImageView homeFragmentToolbarLogo;
  @NonNull public final ImageView icon;
  @NonNull public final ImageView homeFragmentToolbarLoadingIndicator;
  @NonNull public final LinearLayout toolbarTitleWrapper;
  /**
   * Held as a ViewBinding of its own, so code that takes a binding can receive the avatar alone;
   * its getRoot returns the ImageView.
   */
  @NonNull public final Avatar toolbarAvatar;

  /** The avatar shown before the title. */
  public static final class Avatar implements ViewBinding {
    @NonNull private final ImageView rootView;

    Avatar(@NonNull ImageView rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
      return rootView;
    }
  }

  private ViewHomeToolbarBinding(@NonNull Toolbar toolbar, @NonNull TextView title,
      @NonNull ImageView logo, @NonNull ImageView loading, @NonNull LinearLayout wrapper,
      @NonNull ImageView avatar) {
    this.rootView = toolbar;
    this.homeFragmentToolbar = toolbar;
    this.homeFragmentToolbarTitle = title;
    this.title = title;
    this.toolbarTitle = title;
    this.homeFragmentToolbarLogo = logo;
    this.icon = logo;
    this.homeFragmentToolbarLoadingIndicator = loading;
    this.toolbarTitleWrapper = wrapper;
    // Each binding makes a new Avatar, but an Avatar only holds the ImageView, so two bindings of
    // one layout share the same view.
    this.toolbarAvatar = new Avatar(avatar);
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params while false keeps the root detached, so the
    // addView below is the only attach.
    View root = inflater.inflate(R.layout.view_home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the toolbar found in rootView: the toolbar itself or any view holding it. */
  @NonNull
  public static ViewHomeToolbarBinding bind(@NonNull View rootView) {
    View toolbar = ActivityHomeBinding.required(rootView, R.id.home_fragment_toolbar);
    // The lookups below are given the toolbar found above as the view to search from, not
    // rootView.
    return new ViewHomeToolbarBinding((Toolbar) toolbar,
        ActivityHomeBinding.required(toolbar, R.id.home_fragment_toolbar_title),
        ActivityHomeBinding.required(toolbar, R.id.home_fragment_toolbar_logo),
        ActivityHomeBinding.required(toolbar, R.id.home_fragment_toolbar_loading_indicator),
        ActivityHomeBinding.required(toolbar, R.id.toolbar_title_wrapper),
        ActivityHomeBinding.required(toolbar, R.id.toolbar_avatar));
  }
}
