/*
 * Concrete binding that nests one included binding, sharedWiki, and forwards invalidation, pending
 * checks and execution to it.
 */
package app.ui.binding;

import android.view.View;

import app.common.MapperListener;

import databinding.BindingComponent;
import com.quaranix.messenger.android.R;

public final class IncludedTimelineBinding extends IncludedTimelineBindingBase {
    public static final MapperListener includes;
    public long dirtyFlags;

    /**
     * Sets the word to 2, replacing any bit 1 set by onChangeSharedWiki, then invalidates the
     * child too so both rebind.
     */
    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } sharedWiki.invalidateAll(); requestRebind(); }
    /**
     * Reports pending work if either this word or the included binding has any; for example, a
     * word of 0 with a dirty child gives true.
     */
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } } if (sharedWiki.hasPendingBindings()) { return true; } return false; }
    @Override public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { switch (localFieldId) { case 0: return onChangeSharedWiki((CountItem) object, fieldId); } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } sharedWiki.executeBindingsInternal(); }

    /**
     * Only field id 0 sets bit 1; any other id returns false and leaves the flags untouched.
     */
    private boolean onChangeSharedWiki(CountItem binding, int fieldId) { if (fieldId == 0) { synchronized (this) { dirtyFlags |= 1L; } return true; } return false; }

    static { includes = new MapperListener(2); includes.storePermissionResult(0, new String[]{"view_timeline_shared_wiki"}, new int[]{1}, new int[]{R.layout.view_timeline_shared_wiki}); }

    public IncludedTimelineBinding(BindingComponent component, View root, CountItem sharedWiki) { super(component, root, sharedWiki); }
}
