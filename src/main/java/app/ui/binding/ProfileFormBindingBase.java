/*
 * Holds the views of the profile_form layout: a text field, a switch, an input layout and a
 * divider. An instance comes from bind on an existing view or from inflate. Each passes
 * R.layout.profile_form to BindingBase and casts what it returns. The subclass passes the views to
 * the constructor, which stores them once in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;

import com.quaranix.messenger.android.R;

/** Binding for profile_form: an input with a switch. */
public abstract class ProfileFormBindingBase extends BindingBase {
    public final TextInputEditText editText;
    public final SwitchCompat switchCompat;
    public final TextInputLayout inputLayout;
    public final View divider;

    public ProfileFormBindingBase(BindingComponent bindingComponent, View root, TextInputEditText editText, SwitchCompat switchCompat, TextInputLayout inputLayout, View divider) {
        super(0, root, bindingComponent);
        this.editText = editText;
        this.switchCompat = switchCompat;
        this.inputLayout = inputLayout;
        this.divider = divider;
    }

    /**
     * A null result casts to null, while a binding of any other class makes the cast throw
     * ClassCastException.
     */
    public static ProfileFormBindingBase bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ProfileFormBindingBase) BindingBase.bindInternal(R.layout.profile_form, view, null);
    }

    public static ProfileFormBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ProfileFormBindingBase) BindingBase.inflateInternal(inflater, R.layout.profile_form, parent, attachToParent, null);
    }
}
