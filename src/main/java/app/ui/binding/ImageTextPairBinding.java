/*
 * Concrete binding for an image with two texts, passed to ImageTextPairBindingBase. It observes no
 * fields, so its only state is one dirty word that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.BindingComponent;
import com.quaranix.messenger.android.R;

public final class ImageTextPairBinding extends ImageTextPairBindingBase {
    /**
     * Maps the image to slot 1 and the two texts to slots 2 and 3.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 1L; } requestRebind(); }
    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings hold when they
     * write it.
     */
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } } return false; }
    @Override public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    static { viewIdToIndex = new SparseIntArray(); viewIdToIndex.put(R.id.image_text_pair_image, 1); viewIdToIndex.put(R.id.image_text_pair_first, 2); viewIdToIndex.put(R.id.image_text_pair_second, 3); }

    public ImageTextPairBinding(BindingComponent component, View root, ImageView imageView, TextView firstText, TextView secondText) { super(component, root, imageView, firstText, secondText); }
}
