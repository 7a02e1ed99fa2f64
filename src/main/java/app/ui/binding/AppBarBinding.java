/*
 * Binding for a layout with an app bar and a coordinator that observes no data. Its dirty state is
 * a single bit: B sets it, w clears it and z reports it. F always returns false, so a field change
 * can never mark it dirty; only B can.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.quaranix.messenger.android.R;

public final class AppBarBinding extends BaseAppBarBinding {
   /**
    * Maps view ids to binding indexes 2 and 3. It is filled once in the static block and shared by
    * every instance.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long mDirtyFlags;

   static {
      viewIdMap.put(R.id.app_bar_layout, 2);
      viewIdMap.put(R.id.passwordContainer, 3);
   }

   public AppBarBinding(F2.c_2 bindingComponent, View root, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout) {
      super(bindingComponent, root, appBarLayout, coordinatorLayout);
   }

   @Override
   public final void B() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.H();
   }

   @Override
   public final boolean F(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void w() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
         return;
      }
   }

   @Override
   public final boolean z() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }
}
