/*
 * Wraps the single_container_asset_detail layout around one LinearLayout. bind maps an existing
 * view and inflate creates one through BindingBase with that layout id, and both cast the result
 * to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;

import app.binding.BindingBase;
import app.binding.BindingComponent;
import app.binding.DataBinderRegistry;

import com.quaranix.messenger.android.R;

public abstract class SingleContainerBinding extends BindingBase {
    public final LinearLayout container;

    public static SingleContainerBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (SingleContainerBinding) BindingBase.mapBindings(R.layout.single_container_asset_detail, view, null);
    }

    public static SingleContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (SingleContainerBinding) BindingBase.inflateInternal(layoutInflater, R.layout.single_container_asset_detail, viewGroup, z, null);
    }

    public SingleContainerBinding(BindingComponent bindingComponent, View view, LinearLayout linearLayout) {
        // No observed slots; the container is the only view kept.
        super(0, view, bindingComponent);
        this.container = linearLayout;
    }
}
