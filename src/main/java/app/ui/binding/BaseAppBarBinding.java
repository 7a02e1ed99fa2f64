/*
 * Holds the app bar and the coordinator layout of app_bar_content, both stored once by the
 * constructor. The static bind and inflate pass that layout's id to F2.i_2 and cast what comes
 * back to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.quaranix.messenger.android.R;

/** Binding for app_bar_content: an app bar inside a coordinator layout. */
public abstract class BaseAppBarBinding extends F2.i_2 {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;

    public BaseAppBarBinding(F2.c_2 bindingComponent, View root, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout) {
        super(0, root, bindingComponent);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
    }

    public static BaseAppBarBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        // The cast throws ClassCastException if the object returned for this layout id is not a
        // BaseAppBarBinding.
        return (BaseAppBarBinding) F2.i_2.v(R.layout.app_bar_content, view, null);
    }

    public static BaseAppBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        // Same cast as in bind; inflater, parent and attachToParent are passed through unchanged.
        return (BaseAppBarBinding) F2.i_2.A(inflater, R.layout.app_bar_content, parent, attachToParent, null);
    }
}
