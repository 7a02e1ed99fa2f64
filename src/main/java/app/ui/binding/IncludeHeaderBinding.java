/*
 * Binds include_header, which has no named views. Its only state is a dirty flag that the
 * constructor raises through B, z reports and w clears; bind and inflate cast the base helpers'
 * result to this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import com.quaranix.messenger.android.R;

/** Binding for include_header: the header over a list. */
public class IncludeHeaderBinding extends F2.i_2 {
    /**
     * Starts at -1, which is non-zero, so a fresh binding counts as pending; B then sets it to 1.
     */
    public long dirtyFlags = -1L;

    public IncludeHeaderBinding(F2.c_2 bindingComponent, View root) {
        super(0, root, bindingComponent);
        root.setTag(null);
        J(root);
        B();
    }

    public static IncludeHeaderBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (IncludeHeaderBinding) F2.i_2.v(R.layout.include_header, view, null);
    }

    public static IncludeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (IncludeHeaderBinding) F2.i_2.A(inflater, R.layout.include_header, parent, attachToParent, null);
    }

    @Override
    public void B() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        H();
    }

    @Override
    public boolean F(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void w() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean z() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
