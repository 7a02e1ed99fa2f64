/*
 * Abstract holder for the view_timeline_social_components layout: eleven view references, among
 * them a nested ReactionsCommentsBinding, all fixed at construction. PostCardBindingImpl adds the
 * dirty tracking that also covers the nested binding. The factories pass
 * R.layout.view_timeline_social_components to F2.i_2.v and F2.i_2.A and cast the result to this
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

public abstract class PostCardBinding2 extends F2.i_2 {
    public final ImageView avatarView;
    public final TextView commentCountView;
    public final TextView dateView;
    public final View dividerView;
    public final ImageView iconView;
    public final RelativeLayout actionLayout;
    public final ReactionsCommentsBinding reactionsInclude;
    public final ConstraintLayout rootLayout;
    public final View separatorView;
    public final ImageView thumbnailView;
    public final TextView titleView;

    /**
     * Arguments map by position, not by name: imageView to avatarView, textView to titleView,
     * textView2 to dateView, textView3 to commentCountView, imageView2 to iconView, view to
     * dividerView, view2 to separatorView, and imageView3 to thumbnailView. Several arguments
     * share a type, so a swapped pair still compiles.
     */
    public PostCardBinding2(F2.c_2 bindingComponent, View root, ImageView imageView, TextView textView, TextView textView2, TextView textView3, ImageView imageView2, View view, View view2, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, ImageView imageView3, ReactionsCommentsBinding reactionsCommentsBinding) {
        super(1, root, bindingComponent);
        this.avatarView = imageView;
        this.titleView = textView;
        this.dateView = textView2;
        this.commentCountView = textView3;
        this.iconView = imageView2;
        this.dividerView = view;
        this.separatorView = view2;
        this.rootLayout = constraintLayout;
        this.actionLayout = relativeLayout;
        this.thumbnailView = imageView3;
        this.reactionsInclude = reactionsCommentsBinding;
    }

    public static PostCardBinding2 bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (PostCardBinding2) F2.i_2.v(R.layout.view_timeline_social_components, view, null);
    }

    public static PostCardBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (PostCardBinding2) F2.i_2.A(layoutInflater, R.layout.view_timeline_social_components, viewGroup, z, null);
    }
}
