/*
 * Abstract holder for a titled list layout with a recycler view, header, icon, subtitle, timestamp
 * and body. NotificationListBinding in this document supplies the dirty tracking and the LiveData
 * observation, and bind or inflate here obtain an instance from the recycler_list layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;
import com.quaranix.messenger.android.R;

public abstract class RecyclerListBinding extends BindingBase {
    public final TextView title;
    public final RecyclerView recyclerView;
    public final MaterialTextView header;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView timestamp;
    public final MaterialTextView body;

    /**
     * Passes 1 as the base's first argument; the subclass reacts to local field 0 in
     * onFieldChange. All seven references are stored as given.
     */
    public RecyclerListBinding(BindingComponent component, View root, TextView title, RecyclerView recyclerView, MaterialTextView header, ImageView icon, TextView subtitle, TextView timestamp, MaterialTextView body) { super(1, root, component); this.title = title; this.recyclerView = recyclerView; this.header = header; this.icon = icon; this.subtitle = subtitle; this.timestamp = timestamp; this.body = body; }

    // Reading the mapper makes sure the registry is initialised.
    public static RecyclerListBinding bind(View root) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (RecyclerListBinding) BindingBase.bindInternal(R.layout.recycler_list, root, null); }
    /**
     * The cast requires the binding made for recycler_list to extend this class.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (RecyclerListBinding) BindingBase.inflateInternal(inflater, R.layout.recycler_list, parent, attachToParent, null); }
}
