/*
 * Concrete image button bar binding that looks up its own views. The public constructor calls
 * mapBindings on the roots with 5 and the id map. The private one casts the returned entries into
 * the base fields, clears the container's tag, calls setRootTag and then invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.quaranix.messenger.android.R;

public final class ImageButtonRowBinding extends ImageButtonBarBinding {
    /**
     * Ids map to slots as third 1, first 2, second 3 and action 4, which is why the base receives
     * slots 2, 3, 1, 4; slot 0 is cast to the container.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Starts at -1, but invalidateAll in the constructor sets it to 1 before the binding is
     * returned.
     */
    public long dirtyFlags = -1L;

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } } return false; }
    @Override public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    static { viewIdToIndex = new SparseIntArray(); viewIdToIndex.put(R.id.image_button_bar_third, 1); viewIdToIndex.put(R.id.image_button_bar_first, 2); viewIdToIndex.put(R.id.image_button_bar_second, 3); viewIdToIndex.put(R.id.image_button_bar_action, 4); }

    public ImageButtonRowBinding(View[] roots) { this(roots, mapBindings(roots, 5, null, viewIdToIndex)); }

    // The views are mapped once and shared by all constructor arguments.
    private ImageButtonRowBinding(View[] roots, Object[] bindings) { super(null, roots[0], (ImageButton) bindings[2], (ImageButton) bindings[3], (ImageButton) bindings[1], (ImageButton) bindings[4], (ConstraintLayout) bindings[0]); container.setTag(null); setRootTag(roots); invalidateAll(); }
}
