/*
 * Holds the views of timeline_item: a nested TimelineStickyHeaderBinding for the sticky header, a
 * TimelineHeaderView, a FlexboxLayout for the tags, and texts, an image and a layout. bind and
 * inflate pass the layout id to F2.i_2 and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;

import com.google.android.flexbox.FlexboxLayout;
import com.quaranix.messenger.android.R;
import com.quaranix.messenger.android.views.TimelineHeaderView;

/** Binding for timeline_item: a timeline entry under its sticky header, with its tags. */
public abstract class BaseTimelineBinding extends F2.i_2 {
    public final ImageView image;
    public final TextView firstText;
    public final TextView secondText;
    public final ConstraintLayout layout;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    /**
     * This is a binding rather than a view, so the sticky header's views are reached one level
     * down, through its fields.
     */
    public final TimelineStickyHeaderBinding stickyHeader;
    public final TimelineHeaderView headerView;
    public final TextView sixthText;
    public final FlexboxLayout flexbox;

    /**
     * Eleven views are stored by position exactly as passed. The six TextView arguments, firstText
     * through sixthText, are told apart only by their order, with arguments of other types between
     * them.
     */
    public BaseTimelineBinding(F2.c_2 bindingComponent, View root, ImageView image, TextView firstText, TextView secondText, ConstraintLayout layout, TextView thirdText, TextView fourthText, TextView fifthText, TimelineStickyHeaderBinding stickyHeader, TimelineHeaderView headerView, TextView sixthText, FlexboxLayout flexbox) {
        super(1, root, bindingComponent);
        this.image = image;
        this.firstText = firstText;
        this.secondText = secondText;
        this.layout = layout;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.stickyHeader = stickyHeader;
        this.headerView = headerView;
        this.sixthText = sixthText;
        this.flexbox = flexbox;
    }

    public static BaseTimelineBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (BaseTimelineBinding) F2.i_2.v(R.layout.timeline_item, view, null);
    }

    public static BaseTimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (BaseTimelineBinding) F2.i_2.A(inflater, R.layout.timeline_item, parent, attachToParent, null);
    }
}
