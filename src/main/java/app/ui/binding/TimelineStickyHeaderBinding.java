/*
 * Binding of view_timeline_sticky_header, the layout that TimelineHeaderBindingImpl includes in
 * slot 7. It holds no views or expressions, only the dirtyFlags word. The constructor marks it
 * dirty through B(), and z() stays true until w() sets the word to 0.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

/** Binding for view_timeline_sticky_header: the header above timeline items. */
public class TimelineStickyHeaderBinding extends F2.i_2 {
    public long dirtyFlags = -1L;

    public TimelineStickyHeaderBinding(F2.c_2 bindingComponent, View root) {
        super(0, root, bindingComponent);
        root.setTag(null);
        J(root);
        // B() runs after the field initializer, so the -1 start value is replaced by 1 before the
        // constructor returns.
        B();
    }

    public static TimelineStickyHeaderBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (TimelineStickyHeaderBinding) F2.i_2.v(R.layout.view_timeline_sticky_header, view, null);
    }

    public static TimelineStickyHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (TimelineStickyHeaderBinding) F2.i_2.A(inflater, R.layout.view_timeline_sticky_header, parent, attachToParent, null);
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
        // Nothing is observed, so any notice reports no change.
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
