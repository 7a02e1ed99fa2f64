/*
 * Concrete binding for the profile form that hands an edit text, a switch, its input layout and
 * one plain view to ProfileFormBindingBase. It tracks rebinds with a single flag and observes no
 * data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import databinding.BindingComponent;
import com.quaranix.messenger.android.R;

public final class ProfileFormBinding extends ProfileFormBindingBase {
    /**
     * Maps input, switch, input layout, divider and hint to slots 1 to 5.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } } return false; }
    /**
     * Returns false for every field, so no change notice marks this binding dirty.
     */
    @Override public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { return false; }
    /**
     * Only clears the flag; hasPendingBindings then returns false until the next invalidateAll.
     */
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    static { viewIdToIndex = new SparseIntArray(); viewIdToIndex.put(R.id.profile_form_input, 1); viewIdToIndex.put(R.id.profile_form_switch, 2); viewIdToIndex.put(R.id.profile_form_input_layout, 3); viewIdToIndex.put(R.id.profile_form_divider, 4); viewIdToIndex.put(R.id.profile_form_hint, 5); }

    public ProfileFormBinding(BindingComponent component, View root, TextInputEditText editText, SwitchCompat switchCompat, TextInputLayout inputLayout, View view) { super(component, root, editText, switchCompat, inputLayout, view); }
}
