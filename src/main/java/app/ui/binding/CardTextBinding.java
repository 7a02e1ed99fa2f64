/*
 * Binds a card whose text view follows one observed LiveData string. F marks bit 1 when that
 * LiveData (local field 0) reports a change, and B marks bit 2 for a full refresh. w snapshots and
 * clears the flags, then pushes the current string to the text view through E.c_2.y whenever
 * either bit was set. z reports whether any bit is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;
import com.quaranix.messenger.android.R;

public final class CardTextBinding extends BaseCardTextBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Starts at -1, but the constructor calls B, which replaces it with 2.
    */
   public long mDirtyFlags = -1L;

   static {
      viewIdMap.put(R.id.card_text_content, 2);
      viewIdMap.put(R.id.card_text_first, 3);
      viewIdMap.put(R.id.card_text_second, 4);
      viewIdMap.put(R.id.card_text_third, 5);
   }

   public CardTextBinding(View root) {
      this(root, F2.i_2.D(root, 6, null, viewIdMap));
   }

   // Index 0 holds the root card, the other indexes come from viewIdMap
   private CardTextBinding(View root, Object[] bindings) {
      // Indexes 2 to 5 are the ones filled from viewIdMap, so these casts must stay in step with
      // it.
      super(null, root, (MaterialTextView) bindings[1], (ConstraintLayout) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[5]);
      ((CardView) bindings[0]).setTag(null);
      this.textView.setTag(null);
      this.J(root);
      this.B();
   }

   @Override
   public final void B() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }

      this.H();
   }

   @Override
   public final boolean F(int localFieldId, int fieldId, Object object) {
      if (localFieldId == 0) {
         LiveData liveData = (LiveData) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final void w() {
      long dirtyFlags;
      // Flags are read and cleared under the lock, while the view update runs outside it.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      LiveData textData = this.text;
      // Mask 3 covers both the change bit (1) and the refresh bit (2). After B the flags are 2,
      // and 2 & 3 = 2, so the text is pushed. A null text LiveData pushes null.
      long textDirty = dirtyFlags & 3L;
      String textValue = textDirty != 0L && textData != null ? (String) textData.getValue() : null;
      if (textDirty != 0L) {
         E.c_2.y(this.textView, textValue);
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
