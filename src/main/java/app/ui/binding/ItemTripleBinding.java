/*
 * Groups three included item bindings of the three_common_item layout under one binding: a
 * SharedEventItem, a CountItem and a PostCardBinding2. bind and inflate resolve the layout through
 * BindingBase and cast the result.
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

public abstract class ItemTripleBinding extends BindingBase {
    public final SharedEventItem firstItem;
    public final CountItem secondItem;
    public final PostCardBinding2 thirdItem;

    public static ItemTripleBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ItemTripleBinding) BindingBase.mapBindings(R.layout.three_common_item, view, null);
    }

    public static ItemTripleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ItemTripleBinding) BindingBase.inflateInternal(layoutInflater, R.layout.three_common_item, viewGroup, z, null);
    }

    public ItemTripleBinding(BindingComponent bindingComponent, View view, SharedEventItem sharedEventItem, CountItem countItem, PostCardBinding2 postCardBinding2) {
        // Three observed slots, the same number as the item bindings it holds; the constructor
        // stores them in first, second, third order.
        super(3, view, bindingComponent);
        this.firstItem = sharedEventItem;
        this.secondItem = countItem;
        this.thirdItem = postCardBinding2;
    }
}
