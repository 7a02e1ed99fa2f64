/*
 * Abstract holder for a list layout with an empty-state text, a recycler view and a
 * pull-to-refresh wrapper. The static factories build it from the empty_state_list layout through
 * BindingBase and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.material.textview.MaterialTextView;

import adapter.ItemAdapter;
import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;
import com.quaranix.messenger.android.R;

public abstract class EmptyStateListBinding extends BindingBase {
    public final MaterialTextView emptyText;
    public final RecyclerViewSupportingEmptyState recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Not final and not set by the constructor, so it stays null until a caller assigns an
     * adapter.
     */
    public ItemAdapter adapter;

    public EmptyStateListBinding(BindingComponent component, View root, MaterialTextView emptyText, RecyclerViewSupportingEmptyState recyclerView, SwipeRefreshLayout refreshLayout) { super(0, root, component); this.emptyText = emptyText; this.recyclerView = recyclerView; this.refreshLayout = refreshLayout; }

    // Reading the mapper makes sure the registry is initialised.
    public static EmptyStateListBinding bind(View root) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (EmptyStateListBinding) BindingBase.bindInternal(R.layout.empty_state_list, root, null); }
    /**
     * Because of the cast, the binding created for empty_state_list must extend this class;
     * otherwise a ClassCastException is thrown here.
     */
    public static EmptyStateListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (EmptyStateListBinding) BindingBase.inflateInternal(inflater, R.layout.empty_state_list, parent, attachToParent, null); }
}
