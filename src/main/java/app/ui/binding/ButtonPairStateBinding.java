/*
 * Pushes four LiveData strings from the view model into the pair's two buttons and two texts,
 * redrawing only what changed. onFieldChange turns a change in observed slot 0 to 3 into dirty bit
 * 1, 2, 4 or 8, and invalidateAll sets bit 32. executeBindings takes and clears the bits under the
 * lock. It then re-registers and reads each LiveData whose mask matches, and only after all reads
 * does it set the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.adapters.CursorUtil;
import app.binding.BindingComponent;
import app.viewmodel.ItemViewModel;

import com.quaranix.messenger.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ButtonPairStateBinding extends ButtonPairBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Bit layout: 1 is secondaryLiveText, 2 primaryButtonLiveText, 4 primaryLiveText, 8
     * secondaryButtonLiveText and 32 full invalidation. The per-view masks in executeBindings also
     * include 16.
     */
    public long mDirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public ButtonPairStateBinding(BindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialTextView materialTextView, MaterialButton materialButton2, MaterialTextView materialTextView2) {
        super(bindingComponent, view, materialButton, materialTextView, materialButton2, materialTextView2);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Index 5 for the two_button_first id, the only entry in the map.
        sparseIntArray.put(R.id.two_button_first, 5);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask in executeBindings, so a full invalidation refreshes
            // all four views.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // i is the observed slot, and only an i2 of 0 marks it dirty; any other i2 or slot falls
        // through to false.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        LiveData liveData = (LiveData) obj;
                        if (i2 == 0) {
                            synchronized (this) {
                                this.mDirtyFlags |= 8;
                                return true;
                            }
                        }
                    }
                } else {
                    LiveData liveData = (LiveData) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 4;
                            return true;
                        }
                    }
                }
            } else {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                        return true;
                    }
                }
            }
        } else {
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
        // The flags are copied and cleared in one locked step. A change that arrives during the
        // pass therefore sets fresh bits for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemViewModel itemViewModel = this.viewModel;
        String secondaryValue = null;
        String primaryButtonValue = null;
        String primaryValue = null;
        String secondaryButtonValue = null;
        // 63 covers bits 1 through 32. For example, a j of 4 (primaryLiveText changed) passes here
        // and then matches only the 52 mask below, so only primaryText is reread and set.
        if ((63 & j) != 0) {
            if ((j & 49) != 0) {
                LiveData liveData = itemViewModel != null ? itemViewModel.secondaryLiveText : null;
                // Re-registers slot 0 with whichever LiveData is current. For this reason the slot
                // numbers here must match the bits that onFieldChange sets for each slot.
                updateLiveDataRegistration(0, liveData);
                secondaryValue = liveData != null ? (String) liveData.getValue() : null;
            }
            if ((j & 50) != 0) {
                LiveData liveData2 = itemViewModel != null ? itemViewModel.primaryButtonLiveText : null;
                updateLiveDataRegistration(1, liveData2);
                primaryButtonValue = liveData2 != null ? (String) liveData2.getValue() : null;
            }
            if ((j & 52) != 0) {
                LiveData liveData3 = itemViewModel != null ? itemViewModel.primaryLiveText : null;
                updateLiveDataRegistration(2, liveData3);
                primaryValue = liveData3 != null ? (String) liveData3.getValue() : null;
            }
            if ((j & 56) != 0) {
                LiveData liveData4 = itemViewModel != null ? itemViewModel.secondaryButtonLiveText : null;
                updateLiveDataRegistration(3, liveData4);
                secondaryButtonValue = liveData4 != null ? (String) liveData4.getValue() : null;
            }
        }
        // Each view is set under the same mask as its read. A view is therefore never set from a
        // value that stayed null only because its read was skipped.
        if ((j & 50) != 0) {
            CursorUtil.setText(this.primaryButton, primaryButtonValue);
        }
        if ((j & 52) != 0) {
            CursorUtil.setText(this.primaryText, primaryValue);
        }
        if ((j & 56) != 0) {
            CursorUtil.setText(this.secondaryButton, secondaryButtonValue);
        }
        if ((j & 49) != 0) {
            CursorUtil.setText(this.secondaryText, secondaryValue);
        }
    }
}
