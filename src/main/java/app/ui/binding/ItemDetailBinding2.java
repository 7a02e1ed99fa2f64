/*
 * Binds an item detail card whose eight text fields each follow a LiveData string. Each LiveData
 * owns one dirty bit (local field n uses bit 1 << n), and bit 0x100 stands for a full refresh. F
 * sets the bit for a LiveData that reported a change, and the setViewModel methods swap in a new
 * LiveData and set its bit. w then turns the collected bits into updates of only the affected
 * views, and z reports whether any bit is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.quaranix.messenger.android.R;

public final class ItemDetailBinding2 extends BaseItemDetailBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Bits 0x1 to 0x80 belong to local fields 0 to 7, and 0x100 marks a full refresh. Every read or
    * write of this field happens inside synchronized (this).
    */
   public long mDirtyFlags;

   static {
      viewIdMap.put(R.id.item_detail_image, 9);
      viewIdMap.put(R.id.item_detail_first_action, 10);
      viewIdMap.put(R.id.item_detail_second_action, 11);
      viewIdMap.put(R.id.item_detail_third_action, 12);
   }

   public ItemDetailBinding2(F2.c_2 bindingComponent, View root, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, TextView firstText, ImageView image, CardView card, MaterialButton fourthButton, TextView secondText, MaterialButton fifthButton, MaterialButton sixthButton, TextView thirdText, TextView fourthText, TextView fifthText) {
      super(bindingComponent, root, firstButton, secondButton, thirdButton, firstText, image, card, fourthButton, secondText, fifthButton, sixthButton, thirdText, fourthText, fifthText);
   }

   @Override
   public final void B() {
      // Bit 0x100 is part of every mask in w(), so all texts are refreshed
      synchronized (this) {
         this.mDirtyFlags = 256L;
      }

      this.H();
   }

   /**
    * Returns true only when the local field id is 0 to 7 and the field id is 0; any other pair
    * leaves the flags alone and returns false. For example, local field 5 with field id 0 ORs in
    * 32.
    */
   @Override
   public final boolean F(int localFieldId, int fieldId, Object object) {
      // Each observed LiveData marks its own dirty bit
      switch (localFieldId) {
         case 0: {
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 1L;
                  return true;
               }
            }
            break;
         }
         case 1: {
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 2L;
                  return true;
               }
            }
            break;
         }
         case 2: {
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4L;
                  return true;
               }
            }
            break;
         }
         case 3: {
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 8L;
                  return true;
               }
            }
            break;
         }
         case 4: {
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 16L;
                  return true;
               }
            }
            break;
         }
         case 5: {
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 32L;
                  return true;
               }
            }
            break;
         }
         case 6: {
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 64L;
                  return true;
               }
            }
            break;
         }
         case 7: {
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 128L;
                  return true;
               }
            }
            break;
         }
         default:
            break;
      }

      return false;
   }

   /**
    * Registers the new LiveData as local field 2 through L, stores it, and marks bit 4 so that w
    * refreshes the title view, then calls t(22) and H. The other setters follow the same order
    * with their own field, bit and t argument. The local field index and bit must match the case
    * used in F.
    */
   @Override
   public final void setViewModelTitle(androidx.lifecycle.LiveData liveData) {
      this.L(2, liveData);
      this.title = liveData;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }

      this.t(22);
      this.H();
   }

   @Override
   public final void setViewModelSubtitle(androidx.lifecycle.LiveData liveData) {
      this.L(1, liveData);
      this.subtitle = liveData;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }

      this.t(23);
      this.H();
   }

   /**
    * Local field 4 pairs with bit 16, which w tests with mask 0x110 for the count view.
    */
   @Override
   public final void setViewModelCount(androidx.lifecycle.LiveData liveData) {
      this.L(4, liveData);
      this.count = liveData;
      synchronized (this) {
         this.mDirtyFlags |= 16L;
      }

      this.t(26);
      this.H();
   }

   /**
    * Local field 7 pairs with bit 128, which w tests with mask 0x180 for the icon view.
    */
   @Override
   public final void setViewModelIcon(androidx.lifecycle.LiveData liveData) {
      this.L(7, liveData);
      this.icon = liveData;
      synchronized (this) {
         this.mDirtyFlags |= 128L;
      }

      this.t(29);
      this.H();
   }

   @Override
   public final void w() {
      long dirtyFlags;
      // The snapshot and the clear happen together under the lock, so a change flagged after this
      // point stays set for the next pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      LiveData labelData = this.label;
      LiveData subtitleData = this.subtitle;
      LiveData titleData = this.title;
      LiveData detailData = this.detail;
      LiveData countData = this.count;
      LiveData noteData = this.note;
      LiveData infoData = this.info;
      LiveData iconData = this.icon;
      // Each mask joins one LiveData bit with the refresh bit 0x100. For example, after only the
      // subtitle changed, the flags are 0x2, so 0x102 & 0x2 is non-zero and only the subtitle
      // value is read and pushed. After B, the flags are 0x100 and all eight masks match.
      long labelDirty = 0x101L & dirtyFlags;
      String iconValue = null;
      // A value is read only when its bit is set and its LiveData is non-null; a null LiveData
      // with a set bit pushes null to the view.
      String labelValue = labelDirty != 0L && labelData != null ? (String) labelData.getValue() : null;
      long subtitleDirty = 0x102L & dirtyFlags;
      String subtitleValue = subtitleDirty != 0L && subtitleData != null ? (String) subtitleData.getValue() : null;
      long titleDirty = dirtyFlags & 0x104L;
      String titleValue = titleDirty != 0L && titleData != null ? (String) titleData.getValue() : null;
      long detailDirty = dirtyFlags & 0x108L;
      String detailValue = detailDirty != 0L && detailData != null ? (String) detailData.getValue() : null;
      long countDirty = dirtyFlags & 0x110L;
      String countValue = countDirty != 0L && countData != null ? (String) countData.getValue() : null;
      long noteDirty = dirtyFlags & 0x120L;
      String noteValue = noteDirty != 0L && noteData != null ? (String) noteData.getValue() : null;
      long infoDirty = dirtyFlags & 0x140L;
      String infoValue = infoDirty != 0L && infoData != null ? (String) infoData.getValue() : null;
      long iconDirty = dirtyFlags & 0x180L;
      if (iconDirty != 0L && iconData != null) {
         iconValue = (String) iconData.getValue();
      }

      // A view is written only when its bit is set, so unchanged views are not touched.
      if (labelDirty != 0L) {
         E.c_2.y(this.labelView, labelValue);
      }

      if (iconDirty != 0L) {
         E.c_2.y(this.iconView, iconValue);
      }

      if (subtitleDirty != 0L) {
         E.c_2.y(this.subtitleView, subtitleValue);
      }

      if (countDirty != 0L) {
         E.c_2.y(this.countView, countValue);
      }

      if (noteDirty != 0L) {
         E.c_2.y(this.noteView, noteValue);
      }

      if (infoDirty != 0L) {
         E.c_2.y(this.infoView, infoValue);
      }

      if (detailDirty != 0L) {
         E.c_2.y(this.detailView, detailValue);
      }

      if (titleDirty != 0L) {
         E.c_2.y(this.titleView, titleValue);
      }
   }

   /**
    * True while any bit, including the refresh bit, is still waiting for w.
    */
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
