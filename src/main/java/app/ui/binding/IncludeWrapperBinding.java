/*
 * Abstract holder for a layout that wraps one included card, exposed as a PostCardBinding2. bind
 * and inflate resolve it from the include_wrapper layout through BindingBase.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;
import com.quaranix.messenger.android.R;

public abstract class IncludeWrapperBinding extends BindingBase {
    public final PostCardBinding2 card;

    /**
     * Passes 1 as the base's first argument, unlike the single-level holders here, which pass 0.
     * The included card binding is stored as given.
     */
    public IncludeWrapperBinding(BindingComponent component, View root, PostCardBinding2 card) { super(1, root, component); this.card = card; }

    // Reading the mapper makes sure the registry is initialised.
    public static IncludeWrapperBinding bind(View root) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (IncludeWrapperBinding) BindingBase.bindInternal(R.layout.include_wrapper, root, null); }
    public static IncludeWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (IncludeWrapperBinding) BindingBase.inflateInternal(inflater, R.layout.include_wrapper, parent, attachToParent, null); }
}
