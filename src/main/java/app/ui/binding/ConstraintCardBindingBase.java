/*
 * Exposes the nine views of constraint_card as final fields: the outer card layout with its image
 * and four texts, and an inner layout with its own image and text. Subclasses supply the views
 * through the constructor. bind wraps a view already inflated from constraint_card and inflate
 * creates a new one; both go through BindingBase with a null component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;

import com.quaranix.messenger.android.R;

/** Binding for constraint_card. */
public abstract class ConstraintCardBindingBase extends BindingBase {
    public final ConstraintLayout cardLayout;
    public final ImageView cardImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final ConstraintLayout innerLayout;
    public final ImageView innerImage;
    public final TextView innerText;

    /**
     * Stores each view as given, with no null check, so a caller that passes null for a view ends
     * up with a null field.
     */
    public ConstraintCardBindingBase(BindingComponent bindingComponent, View root, ConstraintLayout cardLayout, ImageView cardImage, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, ConstraintLayout innerLayout, ImageView innerImage, TextView innerText) {
        super(0, root, bindingComponent);
        this.cardLayout = cardLayout;
        this.cardImage = cardImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.innerLayout = innerLayout;
        this.innerImage = innerImage;
        this.innerText = innerText;
    }

    public static ConstraintCardBindingBase bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ConstraintCardBindingBase) BindingBase.bindInternal(R.layout.constraint_card, view, null);
    }

    public static ConstraintCardBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        // Passes parent and attachToParent through unchanged, together with a null component, and
        // casts the result to this abstract type, so the binding made for constraint_card must
        // extend this class.
        return (ConstraintCardBindingBase) BindingBase.inflateInternal(inflater, R.layout.constraint_card, parent, attachToParent, null);
    }
}
