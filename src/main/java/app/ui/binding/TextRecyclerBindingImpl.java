/*
 * Concrete text_recycler binding that builds itself from a root view. The public constructor
 * obtains an Object[] from F2.i_2.D using 4 and idToIndex, and the private one picks views out of
 * that array and then calls J and B. Flag handling is a single dirtyFlags word that B sets to 1, w
 * clears and z tests, while F ignores all changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.quaranix.messenger.android.R;

public final class TextRecyclerBindingImpl extends TextRecyclerBinding {
    public static final SparseIntArray idToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        sparseIntArray.put(R.id.text_recycler_label, 1);
        sparseIntArray.put(R.id.text_recycler_list, 2);
        sparseIntArray.put(R.id.text_recycler_title, 3);
    }

    public TextRecyclerBindingImpl(View root) {
        this(root, F2.i_2.D(root, 4, null, idToIndex));
    }

    private TextRecyclerBindingImpl(View root, Object[] bindings) {
        // textView receives slot 3, the index idToIndex assigns to text_recycler_title, and
        // recyclerView receives slot 2. Slot 1, the label, is read into a local only.
        super(null, root, (TextView) bindings[3], (RecyclerView) bindings[2]);
        TextView labelView = (TextView) bindings[1];
        // All 64 bits are set here, and B below then overwrites the word with 1.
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
