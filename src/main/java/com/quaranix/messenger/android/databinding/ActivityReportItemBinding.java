/*
 * Binds the report form, whose root must be a LinearLayout, and keeps references to the form's
 * four controls.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.quaranix.messenger.android.R;

/** View binding of activity_report_item. */
public final class ActivityReportItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final EditText reason;
  @NonNull public final Button sendButton;
  @NonNull public final ProgressBar progress;

  private ActivityReportItemBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull EditText reason, @NonNull Button sendButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.reason = reason;
    this.sendButton = sendButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view itself becomes the root. It must be the LinearLayout at the top of the form,
   * not one of its children and not an ancestor.
   */
  @NonNull
  public static ActivityReportItemBinding bind(@NonNull View rootView) {
    // Each required call infers its view class from the matching constructor parameter. A view of
    // the wrong class under an ID therefore throws ClassCastException here, and a missing ID
    // throws NullPointerException that names the resource.
    return new ActivityReportItemBinding((LinearLayout) rootView,
        ActivityHomeBinding.required(rootView, R.id.report_item_toolbar),
        ActivityHomeBinding.required(rootView, R.id.report_item_reason),
        ActivityHomeBinding.required(rootView, R.id.report_item_send),
        ActivityHomeBinding.required(rootView, R.id.report_item_progress));
  }
}
