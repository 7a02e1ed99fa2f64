/*
 * Holds the two views of the scroll_content layout, a NestedScrollView and a LinearLayout, which
 * the constructor stores once when a subclass calls it. bind wraps a view that already exists, and
 * inflate builds the layout under the given parent. Both pass R.layout.scroll_content to
 * BindingBase and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.core.widget.NestedScrollView;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;

import com.quaranix.messenger.android.R;

/** Binding for scroll_content: a scroll view and its content. */
public abstract class ScrollContentBindingBase extends BindingBase {
    public final NestedScrollView scrollView;
    public final LinearLayout content;

    public ScrollContentBindingBase(BindingComponent bindingComponent, View root, NestedScrollView scrollView, LinearLayout content) {
        super(0, root, bindingComponent);
        this.scrollView = scrollView;
        this.content = content;
    }

    public static ScrollContentBindingBase bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ScrollContentBindingBase) BindingBase.bindInternal(R.layout.scroll_content, view, null);
    }

    /**
     * attachToParent is passed on unchanged; the cast throws ClassCastException if the returned
     * binding belongs to another class.
     */
    public static ScrollContentBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ScrollContentBindingBase) BindingBase.inflateInternal(inflater, R.layout.scroll_content, parent, attachToParent, null);
    }
}
