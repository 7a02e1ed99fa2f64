/*
 * Concrete attachment-documents binding that keeps one dirty bit. invalidateAll sets it to 1 and
 * requests a rebind, hasPendingBindings reports it, and executeBindings only resets it to 0, since
 * no view value is bound here.
 */
package app.ui.binding;

import android.view.View;

import app.binding.BindingComponent;

import com.quaranix.messenger.android.views.AttachmentDocs;

public final class AttachmentDocsStateBinding extends AttachmentDocsBinding {
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // There are no observed fields, so every change notification is declined with false.
        return false;
    }

    public AttachmentDocsStateBinding(BindingComponent bindingComponent, View view, AttachmentDocs attachmentDocs) {
        super(bindingComponent, view, attachmentDocs);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
