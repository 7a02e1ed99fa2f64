/*
 * Dirty-flag holder for a ConstraintLayout hosting a ComposeView, with no observed fields and no
 * nested bindings. B sets dirtyFlags to 1 and calls H, w clears the flags, and z reports whether
 * any bit is set. F always returns false, so no change notification can mark it dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.quaranix.messenger.android.R;

public final class ComposeItemBinding extends ComposeLayoutBinding {
    public static final SparseIntArray idToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        // compose_item_view is the only id in the table, at index 1.
        sparseIntArray.put(R.id.compose_item_view, 1);
    }

    @Override
    public final void B() {
        synchronized (this) {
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
            // Right after B the flags are 1 and this returns true; after w they are 0 and it
            // returns false.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public ComposeItemBinding(F2.c_2 bindingComponent, View view, ConstraintLayout constraintLayout, ComposeView composeView) {
        super(bindingComponent, view, constraintLayout, composeView);
    }
}
