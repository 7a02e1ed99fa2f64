package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import com.google.android.material.textview.MaterialTextView;
import com.quaranix.messenger.android.R;

/**
 * Holds one MaterialTextView. bind and inflate share a constant and cast the result, so a
 * mismatched constant throws ClassCastException.
 */
public abstract class TitleTextBinding extends F2.i_2 {
    public final MaterialTextView titleView;

    public TitleTextBinding(F2.c_2 bindingComponent, View view, MaterialTextView materialTextView) {
        super(0, view, bindingComponent);
        this.titleView = materialTextView;
    }

    public static TitleTextBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (TitleTextBinding) F2.i_2.v(R.layout.title_text_item, view, null);
    }

    public static TitleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (TitleTextBinding) F2.i_2.A(layoutInflater, R.layout.title_text_item, viewGroup, z, null);
    }
}
