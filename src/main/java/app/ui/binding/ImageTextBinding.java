/*
 * Abstract binding for the image_text layout, exposing an icon and three text views as final
 * fields set once by the constructor. The static bind and inflate hand the layout id to F2.i_2.v
 * and F2.i_2.A and cast what they return to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

public abstract class ImageTextBinding extends F2.i_2 {
   public final ImageView iconView;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView countView;

   public ImageTextBinding(F2.c_2 bindingComponent, View root, ImageView iconView, TextView titleView, TextView subtitleView, TextView countView) {
      // Passes 0 as the first argument, the slot that EmptyBinding's constructor names
      // localFieldCount.
      super(0, root, bindingComponent);
      this.iconView = iconView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.countView = countView;
   }

   public static ImageTextBinding bind(View view) {
      DataBinderMapperImpl mapper = F2.d_2.a;
      return (ImageTextBinding) F2.i_2.v(R.layout.image_text, view, null);
   }

   public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = F2.d_2.a;
      return (ImageTextBinding) F2.i_2.A(inflater, R.layout.image_text, parent, attachToParent, null);
   }
}
