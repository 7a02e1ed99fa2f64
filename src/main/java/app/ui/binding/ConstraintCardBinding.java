/*
 * Concrete binding for the constraint card layout that passes its nine views to
 * ConstraintCardBindingBase. It observes no data, so onFieldChange always returns false and
 * executeBindings only clears the dirty word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.BindingComponent;
import com.quaranix.messenger.android.R;

public final class ConstraintCardBinding extends ConstraintCardBindingBase {
    /**
     * Gives eight view ids the slots 1 to 8, in the order image, four texts, inner layout, inner
     * image and inner text; no id is mapped to slot 0.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    /**
     * Sets the single dirty bit before requestRebind, so hasPendingBindings reports true until
     * executeBindings runs.
     */
    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } } return false; }
    @Override public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    static { viewIdToIndex = new SparseIntArray(); viewIdToIndex.put(R.id.constraint_card_image, 1); viewIdToIndex.put(R.id.constraint_card_first, 2); viewIdToIndex.put(R.id.constraint_card_second, 3); viewIdToIndex.put(R.id.constraint_card_third, 4); viewIdToIndex.put(R.id.constraint_card_fourth, 5); viewIdToIndex.put(R.id.constraint_card_inner, 6); viewIdToIndex.put(R.id.constraint_card_inner_image, 7); viewIdToIndex.put(R.id.constraint_card_inner_text, 8); }

    public ConstraintCardBinding(BindingComponent component, View root, ConstraintLayout cardLayout, ImageView cardImage, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText, ConstraintLayout innerLayout, ImageView innerImage, TextView innerText) { super(component, root, cardLayout, cardImage, firstText, secondText, thirdText, fourthText, innerLayout, innerImage, innerText); }
}
