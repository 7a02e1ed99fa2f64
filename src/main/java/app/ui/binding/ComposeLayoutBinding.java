/*
 * Holds the two views of compose_item, a constraint layout and the ComposeView inside it. Two
 * static entry points either wrap an existing view or inflate a new one, and both cast the result
 * to this abstract type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;

import com.quaranix.messenger.android.R;

/** Binding for compose_item: a ComposeView in a constraint layout. */
public abstract class ComposeLayoutBinding extends F2.i_2 {
    public final ConstraintLayout constraintLayout;
    public final ComposeView composeView;

    public ComposeLayoutBinding(F2.c_2 bindingComponent, View root, ConstraintLayout constraintLayout, ComposeView composeView) {
        super(0, root, bindingComponent);
        this.constraintLayout = constraintLayout;
        this.composeView = composeView;
    }

    /**
     * Casts whatever the base class returns for compose_item, so a binding registered for that
     * layout that is not a subclass of this one fails here with ClassCastException.
     */
    public static ComposeLayoutBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ComposeLayoutBinding) F2.i_2.v(R.layout.compose_item, view, null);
    }

    public static ComposeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ComposeLayoutBinding) F2.i_2.A(inflater, R.layout.compose_item, parent, attachToParent, null);
    }
}
