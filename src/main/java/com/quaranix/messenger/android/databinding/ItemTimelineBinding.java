/*
 * Holds the views of one timeline item layout. inflate builds the layout and hands its root to
 * bind. bind casts that root to a LinearLayout and looks up the author, text and counts views
 * beneath it by id, so callers reach them as fields instead of searching again.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quaranix.messenger.android.R;

/** View binding of item_timeline: one timeline post in the list. */
public final class ItemTimelineBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView author;
  @NonNull public final TextView text;
  @NonNull public final TextView counts;

  private ItemTimelineBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull TextView text, @NonNull TextView counts) {
    this.rootView = rootView;
    this.author = author;
    this.text = text;
    this.counts = counts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without attaching it, so the explicit addView below is the only place it is attached.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    return new ItemTimelineBinding((LinearLayout) rootView,
        ActivityHomeBinding.required(rootView, R.id.timeline_item_author),
        ActivityHomeBinding.required(rootView, R.id.timeline_item_text),
        ActivityHomeBinding.required(rootView, R.id.timeline_item_counts));
  }
}
