/*
 * Abstract binding for a swipe-to-refresh list screen with a coordinator, a container, a
 * RecyclerView, and header, footer and empty-state texts. The view fields are final and set in the
 * constructor. viewModel is a plain mutable field holding a ChannelListViewModel, and the
 * constructor leaves it null. bind and inflate route through F2.i_2.v and F2.i_2.A and cast the
 * result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.channels2.ChannelListViewModel;

public abstract class RefreshListBinding extends F2.i_2 {
   public ChannelListViewModel viewModel;
   public final SwipeRefreshLayout refreshLayout;
   public final CoordinatorLayout coordinator;
   public final LinearLayout container;
   public final TextView emptyText;
   public final RecyclerView list;
   public final TextView headerText;
   public final TextView footerText;

   public RefreshListBinding(F2.c_2 bindingComponent, View root, SwipeRefreshLayout refreshLayout, CoordinatorLayout coordinator, LinearLayout container, TextView emptyText, RecyclerView list, TextView headerText, TextView footerText) {
      super(2, root, bindingComponent);
      this.refreshLayout = refreshLayout;
      this.coordinator = coordinator;
      this.container = container;
      this.emptyText = emptyText;
      this.list = list;
      this.headerText = headerText;
      this.footerText = footerText;
   }

   public static RefreshListBinding bind(View view) {
      DataBinderMapperImpl mapper = F2.d_2.a;
      // bind and inflate use the same numeric layout resource id, so a change to one must be made
      // to the other.
      return (RefreshListBinding) F2.i_2.v(2131558608, view, null);
   }

   public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = F2.d_2.a;
      return (RefreshListBinding) F2.i_2.A(inflater, 2131558608, parent, attachToParent, null);
   }
}
