/*
 * Abstract holder for a row with a title, an icon, a subtitle and a count text. ToolbarItemBinding
 * in this document is the concrete subclass that maps those four views, and bind or inflate obtain
 * an instance from the icon_text layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;
import com.quaranix.messenger.android.R;

public abstract class IconTextBinding extends BindingBase {
    public final TextView titleView;
    public final AppCompatImageView iconView;
    public final TextView subtitleView;
    public final TextView countView;

    /**
     * Calls the base constructor with 0 as its first argument, then stores the four views in final
     * fields.
     */
    public IconTextBinding(BindingComponent component, View root, TextView titleView, AppCompatImageView iconView, TextView subtitleView, TextView countView) { super(0, root, component); this.titleView = titleView; this.iconView = iconView; this.subtitleView = subtitleView; this.countView = countView; }

    // Reading the mapper makes sure the registry is initialised.
    public static IconTextBinding bind(View root) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (IconTextBinding) BindingBase.bindInternal(R.layout.icon_text, root, null); }
    /**
     * Returns the result of inflateInternal cast to this type, so an inflated layout whose binding
     * is not an IconTextBinding fails at the cast.
     */
    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (IconTextBinding) BindingBase.inflateInternal(inflater, R.layout.icon_text, parent, attachToParent, null); }
}
