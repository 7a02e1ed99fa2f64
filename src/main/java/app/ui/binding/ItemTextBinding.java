/*
 * Abstract binding for the item_text layout: three text views plus a nested ImageLoaderBinding for
 * an included layout, all final and set once by the constructor. bind and inflate pass the
 * item_text id to F2.i_2.v and F2.i_2.A and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

public abstract class ItemTextBinding extends F2.i_2 {
   public final ImageLoaderBinding includedBinding;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView countView;

   public ItemTextBinding(F2.c_2 bindingComponent, View root, TextView titleView, TextView subtitleView, TextView countView, ImageLoaderBinding includedBinding) {
      // Passes 1 as the first super argument, where ImageTextBinding, which has no included
      // binding, passes 0.
      super(1, root, bindingComponent);
      this.includedBinding = includedBinding;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.countView = countView;
   }

   public static ItemTextBinding bind(View view) {
      DataBinderMapperImpl mapper = F2.d_2.a;
      return (ItemTextBinding) F2.i_2.v(R.layout.item_text, view, null);
   }

   public static ItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = F2.d_2.a;
      return (ItemTextBinding) F2.i_2.A(inflater, R.layout.item_text, parent, attachToParent, null);
   }
}
