/*
 * Holds the sharedWiki binding, a CountItem, which binds view_timeline_shared_wiki. bind and
 * inflate for included_timeline go through BindingBase with a null component and cast the result
 * to this abstract type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;

import com.quaranix.messenger.android.R;

/** Binding for included_timeline: holds the shared wiki include. */
public abstract class IncludedTimelineBindingBase extends BindingBase {
    public final CountItem sharedWiki;

    public IncludedTimelineBindingBase(BindingComponent bindingComponent, View root, CountItem sharedWiki) {
        // The include's binding is stored as given, with no null check.
        super(1, root, bindingComponent);
        this.sharedWiki = sharedWiki;
    }

    public static IncludedTimelineBindingBase bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        // Fails with ClassCastException if the binding produced for included_timeline is not a
        // subclass of this type.
        return (IncludedTimelineBindingBase) BindingBase.bindInternal(R.layout.included_timeline, view, null);
    }

    public static IncludedTimelineBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (IncludedTimelineBindingBase) BindingBase.inflateInternal(inflater, R.layout.included_timeline, parent, attachToParent, null);
    }
}
