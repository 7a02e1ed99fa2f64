/*
 * Concrete binding for a layout with a single text view and no observed data. B sets the one dirty
 * bit, w clears it without touching the view, z reports it, and F always returns false.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public final class SimpleTextBinding extends SingleTextBinding2 {
   public long mDirtyFlags;

   public SimpleTextBinding(F2.c_2 bindingComponent, View root, TextView textView) {
      super(bindingComponent, root, textView);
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
