/*
 * Abstract binding type for the empty_view layout. Its static bind and inflate pass that layout id
 * to F2.i_2.v and F2.i_2.A and cast the result to EmptyBinding, so a ClassCastException follows if
 * the returned object is of another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

public abstract class EmptyBinding extends F2.i_2 {
   public EmptyBinding(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, (F2.c_2) bindingComponent);
   }

   public static EmptyBinding bind(View view) {
      DataBinderMapperImpl mapper = F2.d_2.a;
      return (EmptyBinding) F2.i_2.v(R.layout.empty_view, view, null);
   }

   public static EmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = F2.d_2.a;
      return (EmptyBinding) F2.i_2.A(inflater, R.layout.empty_view, parent, attachToParent, null);
   }
}
