/*
 * Abstract holder for the refresh_recycler layout: a nested IncludeHeaderBinding, a root
 * ConstraintLayout, a RecyclerView and a SwipeRefreshLayout. RefreshRecyclerBindingImpl supplies
 * the flag handling that also drives includedHeader. Both factories cast the object that F2.i_2.v
 * or F2.i_2.A returns for R.layout.refresh_recycler.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.quaranix.messenger.android.R;

public abstract class RefreshRecyclerBinding extends F2.i_2 {
    public final IncludeHeaderBinding includedHeader;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public RefreshRecyclerBinding(F2.c_2 bindingComponent, View view, IncludeHeaderBinding includeHeaderBinding, ConstraintLayout constraintLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // The superclass gets 0, and RefreshRecyclerBindingImpl.F returns false for every input,
        // so nothing reported through F sets bits here.
        super(0, view, bindingComponent);
        this.includedHeader = includeHeaderBinding;
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static RefreshRecyclerBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (RefreshRecyclerBinding) F2.i_2.v(R.layout.refresh_recycler, view, null);
    }

    public static RefreshRecyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (RefreshRecyclerBinding) F2.i_2.A(layoutInflater, R.layout.refresh_recycler, viewGroup, z, null);
    }
}
