/*
 * Gives typed access to the attachment_documents layout. bind wraps a view that is already
 * inflated and inflate creates one, both through BindingBase with that layout id. The result is
 * cast to this type, so the layout must map to an AttachmentDocsBinding subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import app.binding.BindingBase;
import app.binding.BindingComponent;
import app.binding.DataBinderRegistry;

import com.quaranix.messenger.android.R;
import com.quaranix.messenger.android.views.AttachmentDocs;

public abstract class AttachmentDocsBinding extends BindingBase {
    public final AttachmentDocs attachmentDocs;

    public static AttachmentDocsBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (AttachmentDocsBinding) BindingBase.mapBindings(R.layout.attachment_documents, view, null);
    }

    public static AttachmentDocsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (AttachmentDocsBinding) BindingBase.inflateInternal(layoutInflater, R.layout.attachment_documents, viewGroup, z, null);
    }

    public AttachmentDocsBinding(BindingComponent bindingComponent, View view, AttachmentDocs attachmentDocs) {
        // The first argument is 0 here; the bindings in this package that watch LiveData pass the
        // number of watched slots instead, such as 4 for the button pair.
        super(0, view, bindingComponent);
        this.attachmentDocs = attachmentDocs;
    }
}
