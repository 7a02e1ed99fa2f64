/*
 * Holds the views of the toolbar_list layout and gets an instance either from a view that already
 * exists or by inflating the layout. Both static entry points pass the layout id to static methods
 * of F2.i_2 and cast the result to this type. A subclass supplies the four views through the
 * constructor, which stores each one once in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.messenger.android.R;

/** Binding for toolbar_list: a toolbar with a title, a subtitle and a list. */
public abstract class PluginSetupCoroutine extends F2.i_2 {
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;

    public PluginSetupCoroutine(F2.c_2 bindingComponent, View root, Toolbar toolbar, TextView titleView, TextView subtitleView, RecyclerView recyclerView) {
        super(0, root, bindingComponent);
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
    }

    /**
     * The cast throws ClassCastException if the binding returned for this layout is of another
     * type, and a null result passes through as null.
     */
    public static PluginSetupCoroutine bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (PluginSetupCoroutine) F2.i_2.v(R.layout.toolbar_list, view, null);
    }

    public static PluginSetupCoroutine inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (PluginSetupCoroutine) F2.i_2.A(inflater, R.layout.toolbar_list, parent, attachToParent, null);
    }
}
