/*
 * Abstract holder for the profile_header layout: a root ConstraintLayout with two ImageViews and
 * two TextViews, and no nested bindings or model fields. The factories cast what F2.i_2.v and
 * F2.i_2.A return for R.layout.profile_header.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

public abstract class ProfileHeaderBinding extends F2.i_2 {
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final TextView nameView;
    public final ConstraintLayout rootView;
    public final TextView titleView;

    /**
     * Same-typed arguments are easy to swap: the first ImageView becomes badgeView and the second
     * avatarView, and the first TextView becomes titleView and the second nameView.
     */
    public ProfileHeaderBinding(F2.c_2 bindingComponent, View view, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2) {
        super(0, view, bindingComponent);
        this.rootView = constraintLayout;
        this.badgeView = imageView;
        this.titleView = textView;
        this.avatarView = imageView2;
        this.nameView = textView2;
    }

    public static ProfileHeaderBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ProfileHeaderBinding) F2.i_2.v(R.layout.profile_header, view, null);
    }

    public static ProfileHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ProfileHeaderBinding) F2.i_2.A(layoutInflater, R.layout.profile_header, viewGroup, z, null);
    }
}
