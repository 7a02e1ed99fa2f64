package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.quaranix.messenger.android.R;

/** View binding of view_post_header: the signed-in user's avatar and the "write a post" hint. */
public final class PostHeaderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView avatarImage;
  @NonNull public final TextView avatarText;
  @NonNull public final TextView hint;

  private PostHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView avatarText, @NonNull TextView hint) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarText = avatarText;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Binds the header found in rootView: the header itself or any view holding it. */
  @NonNull
  public static PostHeaderBinding bind(@NonNull View rootView) {
    View header = ActivityHomeBinding.required(rootView, R.id.post_header);
    return new PostHeaderBinding((LinearLayout) header,
        ActivityHomeBinding.required(header, R.id.post_header_avatar_image),
        ActivityHomeBinding.required(header, R.id.post_header_avatar_text),
        ActivityHomeBinding.required(header, R.id.post_header_hint));
  }
}
