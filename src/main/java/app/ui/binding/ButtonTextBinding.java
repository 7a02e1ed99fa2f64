/*
 * Binds a layout holding a text view and a button inside a root LinearLayout. The public
 * constructor hands the root and viewIdMap to F2.i_2.D and casts the returned array into typed
 * views. It tracks a single dirty bit: B sets it, w clears it, z reports it, and F never marks
 * anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quaranix.messenger.android.R;

public final class ButtonTextBinding extends BaseButtonTextBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      viewIdMap.put(R.id.button_text_text, 1);
      viewIdMap.put(R.id.button_text_button, 2);
   }

   public ButtonTextBinding(View root) {
      this(root, F2.i_2.D(root, 3, null, viewIdMap));
   }

   // Index 0 holds the root layout, the other indexes come from viewIdMap
   private ButtonTextBinding(View root, Object[] bindings) {
      // The casts depend on viewIdMap: index 2 must be the button and index 1 the text, or a
      // ClassCastException follows.
      super(null, root, (Button) bindings[2], (TextView) bindings[1]);
      ((LinearLayout) bindings[0]).setTag(null);
      this.J(root);
      this.B();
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
