package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.messenger.android.views.TimelineHeaderView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Wraps an included sticky header binding. Its own bits are 1 for header changes (slot 0 in F) and
 * 2 for a full refresh.
 */
public final class TimelineBinding2 extends BaseTimelineBinding {
   public static final k5.m_2 sIncludes = new k5.m_2(12);
   public static final SparseIntArray viewIdMap;
   public long mDirtyFlags;

   static {
      sIncludes.H(0, new String[]{"view_timeline_sticky_header"}, new int[]{1}, new int[]{2131558804});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131363483, 2);
      viewIdMap.put(2131363493, 3);
      viewIdMap.put(2131362414, 4);
      viewIdMap.put(2131362420, 5);
      viewIdMap.put(2131362406, 6);
      viewIdMap.put(2131362410, 7);
      viewIdMap.put(2131362411, 8);
      viewIdMap.put(2131362416, 9);
      viewIdMap.put(2131362412, 10);
      viewIdMap.put(2131362415, 11);
   }

   public TimelineBinding2(F2.c_2 bindingComponent, View root, ImageView image, TextView firstText, TextView secondText, ConstraintLayout layout, TextView thirdText, TextView fourthText, TextView fifthText, TimelineStickyHeaderBinding stickyHeader, TimelineHeaderView headerView, TextView sixthText, FlexboxLayout flexbox) {
      super(bindingComponent, root, image, firstText, secondText, layout, thirdText, fourthText, fifthText, stickyHeader, headerView, sixthText, flexbox);
   }

   /**
    * The included header gets the same full-refresh call, since this binding's w() sets none of
    * the header's views itself.
    */
   @Override
   public final void B() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }

      this.stickyHeader.B();
      this.H();
   }

   @Override
   public final boolean F(int localFieldId, int fieldId, Object object) {
      if (localFieldId == 0) {
         TimelineStickyHeaderBinding header = (TimelineStickyHeaderBinding) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }

   /**
    * The header's x() runs on every pass, whatever flags were set, so header updates never depend
    * on this binding's bits.
    */
   @Override
   public final void w() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }

      this.stickyHeader.x();
   }

   /**
    * Own flags are read under the lock; the header is asked outside it.
    */
   @Override
   public final boolean z() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // The included header counts as pending too
      if (this.stickyHeader.z()) {
         return true;
      }

      return false;
   }
}
