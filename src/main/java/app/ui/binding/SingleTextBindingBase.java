/*
 * Holds the one TextView of the single_text layout, which the constructor of a subclass stores.
 * bind wraps an existing view and inflate builds the layout; each passes R.layout.single_text to
 * BindingBase and casts the result. A binding of another type therefore throws ClassCastException,
 * and a null result stays null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;

import com.quaranix.messenger.android.R;

/** Binding for single_text: one text. */
public abstract class SingleTextBindingBase extends BindingBase {
    public final TextView textView;

    public SingleTextBindingBase(BindingComponent bindingComponent, View root, TextView textView) {
        super(0, root, bindingComponent);
        this.textView = textView;
    }

    public static SingleTextBindingBase bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (SingleTextBindingBase) BindingBase.bindInternal(R.layout.single_text, view, null);
    }

    public static SingleTextBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (SingleTextBindingBase) BindingBase.inflateInternal(inflater, R.layout.single_text, parent, attachToParent, null);
    }
}
