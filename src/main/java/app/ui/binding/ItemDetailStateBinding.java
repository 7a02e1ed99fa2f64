/*
 * Concrete list-detail binding that sets titleText from the lifecycleOwner LiveData and nothing
 * else. A change in observed slot 0 sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock, then reads the value and sets the
 * title only if either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.adapters.CursorUtil;
import app.binding.BindingComponent;

import com.quaranix.messenger.android.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemDetailStateBinding extends ItemDetailBinding {
    /**
     * Indices 2 to 13 cover the type, content, tags and aside views. None of these views gets a
     * bound value in this class.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    public ItemDetailStateBinding(BindingComponent bindingComponent, View view, TextView textView, AppCompatImageView appCompatImageView, FlexboxLayout flexboxLayout, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView5) {
        super(bindingComponent, view, textView, appCompatImageView, flexboxLayout, textView2, textView3, textView4, constraintLayout, frameLayout, frameLayout2, textView5);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.list_detail_type_text, 2);
        viewIdMap.put(R.id.list_detail_type_layout, 3);
        viewIdMap.put(R.id.list_detail_type_color, 4);
        viewIdMap.put(R.id.list_detail_type_image, 5);
        viewIdMap.put(R.id.list_detail_content_wrapper, 6);
        viewIdMap.put(R.id.list_detail_content_layout, 7);
        viewIdMap.put(R.id.list_detail_tags_layout, 8);
        viewIdMap.put(R.id.list_detail_aside_leading, 9);
        viewIdMap.put(R.id.list_detail_aside_trailing, 10);
        viewIdMap.put(R.id.list_detail_aside_trailing_image, 11);
        viewIdMap.put(R.id.list_detail_aside_trailing_text, 12);
        viewIdMap.put(R.id.list_detail_aside_footer, 13);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside the mask 3 used in executeBindings, so a full invalidation
            // rereads the title.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only slot 0 with an i2 of 0 counts; every other case returns false.
        if (i == 0) {
            LiveData liveData = (LiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveData liveData = this.lifecycleOwner;
        // Mask 3 joins the field-change bit 1 and the invalidation bit 2. For example, a j of 1
        // gives a j2 of 1, so the value is read and set; a j of 0 leaves str null and the view
        // untouched.
        long j2 = j & 3;
        String str = j2 != 0 ? liveData != null ? (String) liveData.getValue() : null : null;
        if (j2 != 0) {
            CursorUtil.setText(this.titleText, str);
        }
    }
}
