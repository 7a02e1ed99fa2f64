/*
 * Binds a timeline item that contains an included sticky header binding, and hands all of its own
 * data work to that header. B flags a refresh and forwards B to the header, and w clears the local
 * flags and calls x on the header. z reports pending work if either this binding or the header has
 * any. F treats local field 0, the header, as its only change source.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.messenger.android.views.TimelineHeaderView;
import com.google.android.flexbox.FlexboxLayout;
import com.quaranix.messenger.android.R;

public final class TimelineBinding2 extends BaseTimelineBinding {
   /**
    * The 12 here equals the count of binding indexes 0 to 11 used below, with 1 for the include
    * and 2 to 11 from viewIdMap.
    */
   public static final k5.m_2 sIncludes = new k5.m_2(12);
   public static final SparseIntArray viewIdMap;
   public long mDirtyFlags;

   static {
      sIncludes.H(0, new String[]{"view_timeline_sticky_header"}, new int[]{1}, new int[]{R.layout.view_timeline_sticky_header});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.timeline_item_image, 2);
      viewIdMap.put(R.id.timeline_item_title, 3);
      viewIdMap.put(R.id.timeline_item_subtitle, 4);
      viewIdMap.put(R.id.timeline_item_date, 5);
      viewIdMap.put(R.id.timeline_item_content, 6);
      viewIdMap.put(R.id.timeline_item_header, 7);
      viewIdMap.put(R.id.timeline_item_body, 8);
      viewIdMap.put(R.id.timeline_item_footer, 9);
      viewIdMap.put(R.id.timeline_item_count, 10);
      viewIdMap.put(R.id.timeline_item_tags, 11);
   }

   public TimelineBinding2(F2.c_2 bindingComponent, View root, ImageView image, TextView firstText, TextView secondText, ConstraintLayout layout, TextView thirdText, TextView fourthText, TextView fifthText, TimelineStickyHeaderBinding stickyHeader, TimelineHeaderView headerView, TextView sixthText, FlexboxLayout flexbox) {
      super(bindingComponent, root, image, firstText, secondText, layout, thirdText, fourthText, fifthText, stickyHeader, headerView, sixthText, flexbox);
   }

   @Override
   public final void B() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }

      // The header receives the refresh before H runs on this binding.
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

   @Override
   public final void w() {
      // Only the local flags are cleared here; the header keeps its own state and is handed to x
      // right after.
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }

      this.stickyHeader.x();
   }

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
