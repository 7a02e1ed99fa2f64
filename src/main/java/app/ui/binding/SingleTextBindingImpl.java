/*
 * Minimal concrete binding for the single-text layout: B sets dirtyFlags to 1 and calls H, w
 * resets it to 0, z reports a non-zero value, and F returns false for every change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public final class SingleTextBindingImpl extends SingleTextBinding2 {
    public long dirtyFlags;

    @Override
    public final void B() {
        synchronized (this) {
            // Flags at 0 become 1, so z answers true until w sets them back to 0.
            this.dirtyFlags = 1L;
        }
        H();
    }

    @Override
    public final boolean F(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public SingleTextBindingImpl(F2.c_2 bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, textView);
    }
}
