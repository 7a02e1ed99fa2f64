/*
 * Exposes the icon image and title text of the small_icon_label layout. bind wraps an existing
 * view and inflate builds one, both through BindingBase with that layout id. The cast requires the
 * layout to resolve to an IconLabelBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import app.binding.BindingBase;
import app.binding.BindingComponent;
import app.binding.DataBinderRegistry;

import com.quaranix.messenger.android.R;

public abstract class IconLabelBinding extends BindingBase {
    public final ImageView iconImage;
    public final TextView titleText;

    public static IconLabelBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (IconLabelBinding) BindingBase.mapBindings(R.layout.small_icon_label, view, null);
    }

    public static IconLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (IconLabelBinding) BindingBase.inflateInternal(layoutInflater, R.layout.small_icon_label, viewGroup, z, null);
    }

    public IconLabelBinding(BindingComponent bindingComponent, View view, ImageView imageView, TextView textView) {
        // No observed slots are registered; the icon and title are kept as plain final references.
        super(0, view, bindingComponent);
        this.iconImage = imageView;
        this.titleText = textView;
    }
}
