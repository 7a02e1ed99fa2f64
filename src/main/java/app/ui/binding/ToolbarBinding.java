/*
 * Binds the toolbar_avatar layout, which is merged into a caller's parent. inflate inflates the
 * layout straight into the parent and then runs bind on that parent. bind checks each required
 * child in order, wraps the included child in its own ImageLoaderBinding, and either returns the
 * filled binding or throws naming the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quaranix.messenger.android.R;

public final class ToolbarBinding implements U4.a_2 {
   public final View root;
   public final MaterialToolbar toolbar;
   public final ImageLoaderBinding includedBinding;
   public final ImageView iconView;
   public final TextView titleView;
   public final ImageView actionIcon;

   public ToolbarBinding(View root, MaterialToolbar toolbar, ImageLoaderBinding includedBinding, ImageView iconView, TextView titleView, ImageView actionIcon) {
      this.root = root;
      this.toolbar = toolbar;
      this.includedBinding = includedBinding;
      this.iconView = iconView;
      this.titleView = titleView;
      this.actionIcon = actionIcon;
   }

   /**
    * missingId moves ahead of each lookup, so the NullPointerException names the first child found
    * null. The included view must exist before ImageLoaderBinding.bind runs on it, and that call
    * happens before the icon, title and action lookups.
    */
   public static ToolbarBinding bind(View view) {
      // Tracks the id reported if a required child view is missing
      int missingId = R.id.toolbar_avatar_toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) com.bumptech.glide.d_2.n(view, R.id.toolbar_avatar_toolbar);
      if (toolbar != null) {
         missingId = R.id.toolbar_avatar_include;
         View includedView = com.bumptech.glide.d_2.n(view, R.id.toolbar_avatar_include);
         if (includedView != null) {
            ImageLoaderBinding includedBinding = ImageLoaderBinding.bind(includedView);
            missingId = R.id.toolbar_avatar_icon;
            ImageView iconView = (ImageView) com.bumptech.glide.d_2.n(view, R.id.toolbar_avatar_icon);
            if (iconView != null) {
               missingId = R.id.toolbar_avatar_title;
               TextView titleView = (TextView) com.bumptech.glide.d_2.n(view, R.id.toolbar_avatar_title);
               if (titleView != null) {
                  missingId = R.id.toolbar_avatar_action;
                  ImageView actionIcon = (ImageView) com.bumptech.glide.d_2.n(view, R.id.toolbar_avatar_action);
                  if (actionIcon != null) {
                     // The view passed to bind is stored as root with no cast, so any View type is
                     // accepted.
                     return new ToolbarBinding(view, toolbar, includedBinding, iconView, titleView, actionIcon);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      }

      // With a non-null root and no attach flag, LayoutInflater.inflate attaches the layout to
      // parent. bind then searches the parent, and getRoot returns the parent rather than the
      // inflated layout.
      inflater.inflate(R.layout.toolbar_avatar, parent);
      return bind(parent);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
