/*
 * Inflates or binds a list page in which a LinearLayout root holds a toolbar above a container.
 * Both children are resolved through ActivityHomeBinding.required.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.quaranix.messenger.android.R;

/** View binding of activity_list_page (the layout of HiltBaseActivity variants 23 and 25). */
public final class ActivityOtherAppsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final FrameLayout container;

  private ActivityOtherAppsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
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
  public static ActivityOtherAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes produce no layout params until
    // the caller adds the root somewhere. The whole inflated tree is then bound at once.
    return bind(inflater.inflate(R.layout.activity_list_page, null, false));
  }

  @NonNull
  public static ActivityOtherAppsBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched for. A root that is not a LinearLayout throws
    // ClassCastException, and a missing toolbar or container throws NullPointerException.
    return new ActivityOtherAppsBinding((LinearLayout) rootView,
        ActivityHomeBinding.required(rootView, R.id.list_page_toolbar),
        ActivityHomeBinding.required(rootView, R.id.container));
  }
}
