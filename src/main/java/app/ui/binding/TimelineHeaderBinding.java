/*
 * Abstract binding for the timeline_header layout. It holds the layout's views and two nested
 * bindings, a TimelineStickyHeaderBinding and a ReactionsCommentsBinding, as final fields set once
 * by the constructor. The field named viewModel has type PostCardBinding2 and is also final. bind
 * and inflate pass the timeline_header id to F2.i_2.v and F2.i_2.A and cast the result to this
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;

import com.quaranix.messenger.android.views.TimelineHeaderView;
import com.google.android.flexbox.FlexboxLayout;
import com.quaranix.messenger.android.R;

public abstract class TimelineHeaderBinding extends F2.i_2 {
   /**
    * rootView is a constructor argument separate from root, which goes to the superclass.
    */
   public final View rootView;
   public final ImageView avatarView;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView countView;
   public final TextView dateView;
   public final TimelineStickyHeaderBinding includedHeader;
   public final TimelineHeaderView headerView;
   public final TextView nameView;
   public final TextView detailView;
   public final ConstraintLayout contentLayout;
   public final View divider;
   public final ReactionsCommentsBinding includedBinding;
   public final FlexboxLayout tagLayout;
   /**
    * Unlike viewModel in RefreshListBinding, this one is final and set by the constructor.
    */
   public final PostCardBinding2 viewModel;

   public TimelineHeaderBinding(F2.c_2 bindingComponent, View root, View rootView, ImageView avatarView, TextView titleView, TextView subtitleView, TextView countView, TextView dateView, TimelineStickyHeaderBinding includedHeader, TimelineHeaderView headerView, TextView nameView, TextView detailView, ConstraintLayout contentLayout, View divider, ReactionsCommentsBinding includedBinding, FlexboxLayout tagLayout, PostCardBinding2 viewModel) {
      // Passes 3 as the first super argument, against 1 in ItemTextBinding and 2 in
      // RefreshListBinding.
      super(3, root, bindingComponent);
      this.rootView = rootView;
      this.avatarView = avatarView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.countView = countView;
      this.dateView = dateView;
      this.includedHeader = includedHeader;
      this.headerView = headerView;
      this.nameView = nameView;
      this.detailView = detailView;
      this.contentLayout = contentLayout;
      this.divider = divider;
      this.includedBinding = includedBinding;
      this.tagLayout = tagLayout;
      this.viewModel = viewModel;
   }

   public static TimelineHeaderBinding bind(View view) {
      DataBinderMapperImpl mapper = F2.d_2.a;
      return (TimelineHeaderBinding) F2.i_2.v(R.layout.timeline_header, view, null);
   }

   public static TimelineHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = F2.d_2.a;
      return (TimelineHeaderBinding) F2.i_2.A(inflater, R.layout.timeline_header, parent, attachToParent, null);
   }
}
