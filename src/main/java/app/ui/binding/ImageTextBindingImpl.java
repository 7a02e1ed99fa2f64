/*
 * Concrete image_text_row binding whose only state is dirtyFlags. B sets it to 1 and calls H, w
 * resets it to 0, z reports whether it is non-zero, and F ignores every change by returning false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.quaranix.messenger.android.R;

public final class ImageTextBindingImpl extends ImageTextBinding2 {
    public static final SparseIntArray idToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        // The image and text views take indices 1 and 2 in the lookup table.
        sparseIntArray.put(R.id.image_text_row_image, 1);
        sparseIntArray.put(R.id.image_text_row_text, 2);
    }

    @Override
    public final void B() {
        synchronized (this) {
            // This is an assignment, not an OR, so any earlier bits are replaced by 1.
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

    public ImageTextBindingImpl(F2.c_2 bindingComponent, View view, ImageView imageView, TextView textView) {
        super(bindingComponent, view, imageView, textView);
    }
}
