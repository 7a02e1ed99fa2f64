/*
 * Tracks whether the avatar_text binding needs work through one synchronized long, dirtyFlags, and
 * folds the nested avatarBinding into each step: B marks both dirty, w clears both, and z reports
 * dirty if either is. F sets bit 0 when the nested binding reports fieldId 0 under localFieldId 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.quaranix.messenger.android.R;

public final class AvatarTextBindingImpl extends AvatarTextBinding {
    public static final k5.m_2 includedLayouts;
    public static final SparseIntArray idToIndex;
    public long dirtyFlags;

    static {
        // The included view_avatar layout gets index 1 and the two plain views get indices 2 and
        // 3, so the two tables never share an index.
        k5.m_2 layouts = new k5.m_2(4);
        includedLayouts = layouts;
        layouts.H(0, new String[]{"view_avatar"}, new int[]{1}, new int[]{R.layout.view_avatar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        sparseIntArray.put(R.id.avatar_text_image, 2);
        sparseIntArray.put(R.id.avatar_text_name, 3);
    }

    @Override
    public final void B() {
        synchronized (this) {
            // Assigning 2 replaces any earlier bits, so a pending 1 from F becomes 2. The nested
            // binding is invalidated before H runs on this one.
            this.dirtyFlags = 2L;
        }
        this.avatarBinding.B();
        H();
    }

    @Override
    public final boolean F(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            ImageLoaderBinding avatar = (ImageLoaderBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.avatarBinding.x();
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            // Own flags are read under the lock, but the nested z is asked outside it. With flags
            // 0 and avatarBinding.z() true, the method still returns true.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.avatarBinding.z()) {
            return true;
        }
        return false;
    }

    public AvatarTextBindingImpl(F2.c_2 bindingComponent, View view, ImageLoaderBinding imageLoaderBinding, TextView textView, ImageView imageView) {
        super(bindingComponent, view, imageLoaderBinding, textView, imageView);
    }
}
