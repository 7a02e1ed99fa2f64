/*
 * Holds the single AppCompatButton of action_button. Unlike the other bindings here it extends
 * BindingBase: bind and inflate go through BindingBase.bindInternal and inflateInternal with the
 * action_button id and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.appcompat.widget.AppCompatButton;

import app.binding.BindingBase;
import app.binding.BindingComponent;
import app.binding.DataBinderRegistry;

import com.quaranix.messenger.android.R;

/** Binding for action_button: one button. */
public abstract class BaseItemBinding extends BindingBase {
    public final AppCompatButton button;

    public BaseItemBinding(BindingComponent bindingComponent, View root, AppCompatButton button) {
        super(0, root, bindingComponent);
        this.button = button;
    }

    public static BaseItemBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (BaseItemBinding) BindingBase.bindInternal(R.layout.action_button, view, null);
    }

    public static BaseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        // Inflater, parent and attachToParent go through unchanged; the cast throws
        // ClassCastException if the object returned for action_button is not a BaseItemBinding.
        return (BaseItemBinding) BindingBase.inflateInternal(inflater, R.layout.action_button, parent, attachToParent, null);
    }
}
