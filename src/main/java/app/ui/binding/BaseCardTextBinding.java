/*
 * Holds the five views of card_text, a constraint layout and four Material text views, plus a
 * public text LiveData. The static bind and inflate pass the card_text id to F2.i_2 and cast the
 * result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

import com.quaranix.messenger.android.R;

/** Binding for card_text; text is the LiveData shown in textView. */
public abstract class BaseCardTextBinding extends F2.i_2 {
    public final MaterialTextView textView;
    public final ConstraintLayout contentLayout;
    public final MaterialTextView secondText;
    public final MaterialTextView firstText;
    public final MaterialTextView thirdText;
    /**
     * The constructor never sets it, so it stays null until assigned; it is declared raw, so
     * nothing checks the type of the value it carries.
     */
    public androidx.lifecycle.LiveData text;

    /**
     * Views arrive by position, and secondText comes before firstText in the argument list, so
     * callers must follow this order rather than the names.
     */
    public BaseCardTextBinding(F2.c_2 bindingComponent, View root, MaterialTextView textView, ConstraintLayout contentLayout, MaterialTextView secondText, MaterialTextView firstText, MaterialTextView thirdText) {
        super(1, root, bindingComponent);
        this.textView = textView;
        this.contentLayout = contentLayout;
        this.secondText = secondText;
        this.firstText = firstText;
        this.thirdText = thirdText;
    }

    public static BaseCardTextBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (BaseCardTextBinding) F2.i_2.v(R.layout.card_text, view, null);
    }

    public static BaseCardTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (BaseCardTextBinding) F2.i_2.A(inflater, R.layout.card_text, parent, attachToParent, null);
    }
}
