/*
 * Holds the button and text view of button_text, fixed at construction. bind works on an existing
 * view and inflate works from a LayoutInflater and a parent; both pass the button_text id to
 * F2.i_2 and cast the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import com.quaranix.messenger.android.R;

/** Binding for button_text: a text and a button. */
public abstract class BaseButtonTextBinding extends F2.i_2 {
    public final Button button;
    public final TextView textView;

    public BaseButtonTextBinding(F2.c_2 bindingComponent, View root, Button button, TextView textView) {
        super(0, root, bindingComponent);
        this.button = button;
        this.textView = textView;
    }

    public static BaseButtonTextBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        // The result is only cast, so an object of any other type returned here fails with
        // ClassCastException.
        return (BaseButtonTextBinding) F2.i_2.v(R.layout.button_text, view, null);
    }

    public static BaseButtonTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (BaseButtonTextBinding) F2.i_2.A(inflater, R.layout.button_text, parent, attachToParent, null);
    }
}
