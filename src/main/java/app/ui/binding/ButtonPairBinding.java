/*
 * Holds the two buttons and two texts of the two_button_pair layout, plus the ItemViewModel whose
 * LiveData feeds them. bind and inflate resolve the layout through BindingBase and cast the
 * result. The concrete subclass reads viewModel on each executeBindings pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import app.binding.BindingBase;
import app.binding.BindingComponent;
import app.binding.DataBinderRegistry;
import app.viewmodel.ItemViewModel;

import com.quaranix.messenger.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ButtonPairBinding extends BindingBase {
    public final MaterialButton primaryButton;
    public final MaterialTextView primaryText;
    public final MaterialButton secondaryButton;
    public final MaterialTextView secondaryText;
    /**
     * This field is not final and is not set in the constructor, so it may be null; in that case
     * the subclass passes null text for all four views on its next pass.
     */
    public ItemViewModel viewModel;

    public static ButtonPairBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ButtonPairBinding) BindingBase.mapBindings(R.layout.two_button_pair, view, null);
    }

    public static ButtonPairBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ButtonPairBinding) BindingBase.inflateInternal(layoutInflater, R.layout.two_button_pair, viewGroup, z, null);
    }

    public ButtonPairBinding(BindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialTextView materialTextView, MaterialButton materialButton2, MaterialTextView materialTextView2) {
        // Four matches the LiveData slots 0 to 3 that ButtonPairStateBinding registers for the
        // four texts.
        super(4, view, bindingComponent);
        this.primaryButton = materialButton;
        this.primaryText = materialTextView;
        this.secondaryButton = materialButton2;
        this.secondaryText = materialTextView2;
    }
}
