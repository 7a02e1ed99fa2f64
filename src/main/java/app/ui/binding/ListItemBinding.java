/*
 * Abstract holder for a message row with an avatar, name, time, message text, attachment image and
 * a nested ImageLoaderBinding for its actions. bind and inflate build it from the list_item layout
 * through BindingBase and cast the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;
import com.quaranix.messenger.android.R;

public abstract class ListItemBinding extends BindingBase {
    public final ImageView avatar;
    public final TextView nameView;
    public final TextView timeView;
    public final TextView messageView;
    public final ImageView attachmentView;
    public final ImageLoaderBinding actions;

    /**
     * Passes 1 as the base's first argument, as the other holders in this document that carry a
     * nested binding do, and stores the six references as given.
     */
    public ListItemBinding(BindingComponent component, View root, ImageView avatar, TextView nameView, TextView timeView, TextView messageView, ImageView attachmentView, ImageLoaderBinding actions) { super(1, root, component); this.avatar = avatar; this.nameView = nameView; this.timeView = timeView; this.messageView = messageView; this.attachmentView = attachmentView; this.actions = actions; }

    // Reading the mapper makes sure the registry is initialised.
    public static ListItemBinding bind(View root) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (ListItemBinding) BindingBase.bindInternal(R.layout.list_item, root, null); }
    /**
     * The binding created for list_item must extend this class, or the cast throws.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (ListItemBinding) BindingBase.inflateInternal(inflater, R.layout.list_item, parent, attachToParent, null); }
}
