/*
 * Abstract holder for a list row with title and subtitle texts, an avatar, name, badge and time, a
 * progress bar, an image and a nested ImageLoaderBinding. The static factories bind or inflate the
 * progress_item layout through BindingBase and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;
import com.quaranix.messenger.android.R;

public abstract class ProgressItemBinding extends BindingBase {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView avatarView;
    public final TextView nameView;
    public final ImageView badgeView;
    public final TextView timeView;
    public final ImageLoaderBinding actions;
    public final ProgressBar progressBar;
    public final ImageView imageView;

    /**
     * Passes 1 to the base, as ListItemBinding does with the same kind of nested actions binding,
     * then stores all nine references in final fields.
     */
    public ProgressItemBinding(BindingComponent component, View root, TextView titleView, TextView subtitleView, ImageView avatarView, TextView nameView, ImageView badgeView, TextView timeView, ImageLoaderBinding actions, ProgressBar progressBar, ImageView imageView) { super(1, root, component); this.titleView = titleView; this.subtitleView = subtitleView; this.avatarView = avatarView; this.nameView = nameView; this.badgeView = badgeView; this.timeView = timeView; this.actions = actions; this.progressBar = progressBar; this.imageView = imageView; }

    // Reading the mapper makes sure the registry is initialised.
    public static ProgressItemBinding bind(View root) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (ProgressItemBinding) BindingBase.bindInternal(R.layout.progress_item, root, null); }
    /**
     * inflateInternal receives the inflater, layout id, parent and attachToParent in that order. A
     * binding for progress_item that is not a ProgressItemBinding fails the cast.
     */
    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (ProgressItemBinding) BindingBase.inflateInternal(inflater, R.layout.progress_item, parent, attachToParent, null); }
}
