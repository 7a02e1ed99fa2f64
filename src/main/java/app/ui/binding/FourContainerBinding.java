/*
 * Concrete binding over four LinearLayouts that reuses the fields of ThreeContainerBinding and
 * holds nothing observable. Its single dirty bit is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, which binds no values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.BindingComponent;

import com.quaranix.messenger.android.R;

public final class FourContainerBinding extends ThreeContainerBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Gives indices 1 to 4 to the third and second containers and their inner layouts, in that
        // order.
        sparseIntArray.put(R.id.four_container_third, 1);
        viewIdMap.put(R.id.four_container_third_inner, 2);
        viewIdMap.put(R.id.four_container_second, 3);
        viewIdMap.put(R.id.four_container_second_inner, 4);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    public FourContainerBinding(BindingComponent bindingComponent, View view, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        // The four layouts are passed on unchanged, so their order decides which of firstContainer
        // to fourthContainer each one becomes.
        super(bindingComponent, view, linearLayout, linearLayout2, linearLayout3, linearLayout4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
