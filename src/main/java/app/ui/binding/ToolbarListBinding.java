/*
 * Concrete binding built from a root view for a layout with an app bar, toolbar, title, subtitle
 * and item list. The public constructor obtains an Object[] from F2.i_2.D with 6 and idToIndex,
 * and the private one passes four entries to PluginSetupCoroutine, then calls J and B. B writes 1
 * and calls H, w writes 0, z tests for non-zero, and F always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quaranix.messenger.android.R;

public final class ToolbarListBinding extends PluginSetupCoroutine {
    public static final SparseIntArray idToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_list_app_bar, 1);
        sparseIntArray.put(R.id.toolbar_list_toolbar, 2);
        sparseIntArray.put(R.id.toolbar_list_subtitle, 3);
        sparseIntArray.put(R.id.toolbar_list_items, 4);
        sparseIntArray.put(R.id.toolbar_list_title, 5);
    }

    public ToolbarListBinding(View root) {
        this(root, F2.i_2.D(root, 6, null, idToIndex));
    }

    private ToolbarListBinding(View root, Object[] bindings) {
        // Slots follow idToIndex: 2 is the toolbar, 5 the title, 3 the subtitle and 4 the item
        // list. Slot 1, the app bar, is cast into a local only, and slot 0 is cast to
        // ConstraintLayout below.
        super(null, root, (Toolbar) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (RecyclerView) bindings[4]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        J(root);
        B();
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
