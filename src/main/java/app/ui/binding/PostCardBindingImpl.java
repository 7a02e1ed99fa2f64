package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.quaranix.messenger.android.R;

public final class PostCardBindingImpl extends PostCardBinding2 {
    public static final k5.m_2 includedLayouts;
    public static final SparseIntArray idToIndex;
    public long dirtyFlags;

    static {
        // The included view_reactions_comments_count layout is tied to entry 1 with index 2. The
        // nine plain views take indices 3 through 11, the highest index below the 12 given to
        // k5.m_2.
        k5.m_2 layouts = new k5.m_2(12);
        includedLayouts = layouts;
        layouts.H(1, new String[]{"view_reactions_comments_count"}, new int[]{2}, new int[]{R.layout.view_reactions_comments_count});
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        sparseIntArray.put(R.id.social_title, 3);
        sparseIntArray.put(R.id.social_date, 4);
        sparseIntArray.put(R.id.social_comment_count, 5);
        sparseIntArray.put(R.id.social_content, 6);
        sparseIntArray.put(R.id.social_avatar, 7);
        sparseIntArray.put(R.id.social_divider, 8);
        sparseIntArray.put(R.id.social_separator, 9);
        sparseIntArray.put(R.id.social_icon, 10);
        sparseIntArray.put(R.id.social_thumbnail, 11);
    }

    @Override
    public final void B() {
        synchronized (this) {
            // Writing 2 replaces any pending bit from F, and the nested binding is invalidated
            // before H runs on this one.
            this.dirtyFlags = 2L;
        }
        this.reactionsInclude.B();
        H();
    }

    @Override
    public final boolean F(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            ReactionsCommentsBinding reactions = (ReactionsCommentsBinding) object;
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
    public final void I(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass receives the owner first, and then the same owner goes to
        // reactionsInclude. Leaving out the second call would give the nested binding no owner.
        super.I(lifecycleOwner);
        this.reactionsInclude.I(lifecycleOwner);
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.reactionsInclude.x();
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            // With own flags at 0 but reactionsInclude.z() true, the method still yields true, so
            // a nested change alone keeps this card reported as dirty.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.reactionsInclude.z()) {
            return true;
        }
        return false;
    }

    public PostCardBindingImpl(F2.c_2 bindingComponent, View root, ImageView imageView, TextView textView, TextView textView2, TextView textView3, ImageView imageView2, View view, View view2, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, ImageView imageView3, ReactionsCommentsBinding reactionsCommentsBinding) {
        super(bindingComponent, root, imageView, textView, textView2, textView3, imageView2, view, view2, constraintLayout, relativeLayout, imageView3, reactionsCommentsBinding);
    }
}
