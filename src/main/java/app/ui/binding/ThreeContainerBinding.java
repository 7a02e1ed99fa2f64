/*
 * Keeps four LinearLayout references for the three_container_asset_detail layout and serves as the
 * parent of FourContainerBinding. bind and inflate resolve that layout through BindingBase and
 * cast the result, so the layout must map to a subclass of this type.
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

public abstract class ThreeContainerBinding extends BindingBase {
    /**
     * The constructor fills these from its four layout arguments in order: first, second, third,
     * fourth.
     */
    public final LinearLayout firstContainer;
    public final LinearLayout fourthContainer;
    public final LinearLayout secondContainer;
    public final LinearLayout thirdContainer;

    public static ThreeContainerBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ThreeContainerBinding) BindingBase.mapBindings(R.layout.three_container_asset_detail, view, null);
    }

    public static ThreeContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ThreeContainerBinding) BindingBase.inflateInternal(layoutInflater, R.layout.three_container_asset_detail, viewGroup, z, null);
    }

    public ThreeContainerBinding(BindingComponent bindingComponent, View view, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        // No observed slots.
        super(0, view, bindingComponent);
        this.firstContainer = linearLayout;
        this.secondContainer = linearLayout2;
        this.thirdContainer = linearLayout3;
        this.fourthContainer = linearLayout4;
    }
}
