/*
 * Binds the view_generic_list_detail layout. It holds ten final view references and one LiveData
 * field, lifecycleOwner, which the concrete subclass reads into titleText. bind and inflate
 * resolve the layout through BindingBase and cast the result, so that layout must map to a
 * subclass of this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;

import app.binding.BindingBase;
import app.binding.BindingComponent;
import app.binding.DataBinderRegistry;

import com.quaranix.messenger.android.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ItemDetailBinding extends BindingBase {
    /**
     * Holds the LiveData whose String value ItemDetailStateBinding writes into titleText. It is
     * mutable and may stay null, in which case null text is set.
     */
    public androidx.lifecycle.LiveData lifecycleOwner;
    public final AppCompatImageView avatarImage;
    public final ConstraintLayout contentLayout;
    public final TextView countText;
    public final TextView dateText;
    public final FrameLayout firstFrame;
    public final FlexboxLayout flexboxLayout;
    public final TextView footerText;
    public final FrameLayout secondFrame;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Parameter order differs from field order: the first TextView is the title and the last is
     * the footer, and the two FrameLayouts arrive as first and then second. Swapping arguments of
     * the same type still compiles but binds the wrong views.
     */
    public ItemDetailBinding(BindingComponent bindingComponent, View view, TextView textView, AppCompatImageView appCompatImageView, FlexboxLayout flexboxLayout, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView5) {
        // One observed slot, slot 0, which the subclass watches for LiveData changes.
        super(1, view, bindingComponent);
        this.titleText = textView;
        this.avatarImage = appCompatImageView;
        this.flexboxLayout = flexboxLayout;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.countText = textView4;
        this.contentLayout = constraintLayout;
        this.firstFrame = frameLayout;
        this.secondFrame = frameLayout2;
        this.footerText = textView5;
    }

    public static ItemDetailBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ItemDetailBinding) BindingBase.mapBindings(R.layout.view_generic_list_detail, view, null);
    }

    public static ItemDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ItemDetailBinding) BindingBase.inflateInternal(layoutInflater, R.layout.view_generic_list_detail, viewGroup, z, null);
    }
}
