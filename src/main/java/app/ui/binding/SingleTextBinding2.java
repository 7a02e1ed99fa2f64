/*
 * Abstract holder for the single_text_item layout holding one TextView. It passes 0 to the
 * superclass, and bind and inflate cast whatever F2.i_2.v or F2.i_2.A returns for
 * R.layout.single_text_item, so a different binding type fails at the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

public abstract class SingleTextBinding2 extends F2.i_2 {
    public final TextView textView;

    public SingleTextBinding2(F2.c_2 bindingComponent, View view, TextView textView) {
        super(0, view, bindingComponent);
        this.textView = textView;
    }

    public static SingleTextBinding2 bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (SingleTextBinding2) F2.i_2.v(R.layout.single_text_item, view, null);
    }

    public static SingleTextBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (SingleTextBinding2) F2.i_2.A(layoutInflater, R.layout.single_text_item, viewGroup, z, null);
    }
}
