/*
 * Concrete binding for the recycler list layout that watches one LiveData at local field 0. A
 * change there sets bit 1 of the dirty word, invalidateAll sets bit 2, and executeBindings resets
 * the word to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import databinding.BindingComponent;
import com.quaranix.messenger.android.R;

public final class NotificationListBinding extends RecyclerListBinding {
    /**
     * Nine ids map to slots 1 to 9: title, icon, header, items, subtitle, timestamp, body, divider
     * and footer.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } } return false; }
    /**
     * Any local field other than 0 returns false, so the base is told nothing changed.
     */
    @Override public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { switch (localFieldId) { case 0: return onChangeOptionsMenuTitle((LiveData) object, fieldId); } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    /**
     * After invalidateAll the word is 2. A later change with field id 0 makes it 2 | 1 = 3, while
     * other field ids return false and leave it alone.
     */
    private boolean onChangeOptionsMenuTitle(LiveData OptionsMenuTitle, int fieldId) { if (fieldId == 0) { synchronized (this) { dirtyFlags |= 1L; } return true; } return false; }

    static { viewIdToIndex = new SparseIntArray(); viewIdToIndex.put(R.id.recycler_list_title, 1); viewIdToIndex.put(R.id.recycler_list_icon, 2); viewIdToIndex.put(R.id.recycler_list_header, 3); viewIdToIndex.put(R.id.recycler_list_items, 4); viewIdToIndex.put(R.id.recycler_list_subtitle, 5); viewIdToIndex.put(R.id.recycler_list_timestamp, 6); viewIdToIndex.put(R.id.recycler_list_body, 7); viewIdToIndex.put(R.id.recycler_list_divider, 8); viewIdToIndex.put(R.id.recycler_list_footer, 9); }

    public NotificationListBinding(BindingComponent component, View root, TextView title, RecyclerView recyclerView, MaterialTextView header, ImageView icon,
            TextView subtitle, TextView timestamp, MaterialTextView body) { super(component, root, title, recyclerView, header, icon, subtitle, timestamp, body); }
}
