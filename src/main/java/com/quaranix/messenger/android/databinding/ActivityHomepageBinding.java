/*
 * Binds an already inflated homepage layout whose root must be a LinearLayout, and keeps
 * references to its toolbar and its content container.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.quaranix.messenger.android.R;

/** View binding of activity_homepage. */
public final class ActivityHomepageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final FrameLayout container;

  private ActivityHomepageBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomepageBinding bind(@NonNull View rootView) {
    // Unlike ActivityHomeBinding.bind, this method casts the passed view as the root instead of
    // searching for it. A root that is not a LinearLayout throws ClassCastException, and a missing
    // child throws NullPointerException from required.
    return new ActivityHomepageBinding((LinearLayout) rootView,
        ActivityHomeBinding.required(rootView, R.id.homepage_toolbar),
        ActivityHomeBinding.required(rootView, R.id.homepage_container));
  }
}
