/*
 * Abstract holder for a layout with a floating action button, a root ConstraintLayout, two
 * TextViews, a RecyclerView and a text input with its TextInputLayout, plus a mutable
 * SearchViewModel reference. Its factories pass the integer 2131558437 to F2.i_2.v and F2.i_2.A
 * and cast the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.SearchViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SearchBinding extends F2.i_2 {
    public final FloatingActionButton fab;
    public final TextInputEditText queryInput;
    public final TextInputLayout queryLayout;
    public final RecyclerView resultsList;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * This field is neither final nor set by the constructor, so it is null until assigned
     * elsewhere.
     */
    public SearchViewModel viewModel;

    /**
     * Arguments map by position: textView becomes subtitleView and textView2 becomes titleView.
     * The two TextViews share a type, so swapping them still compiles. The superclass receives 2.
     */
    public SearchBinding(F2.c_2 bindingComponent, View view, FloatingActionButton floatingActionButton, ConstraintLayout constraintLayout, TextView textView, TextView textView2, RecyclerView recyclerView, TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        super(2, view, bindingComponent);
        this.fab = floatingActionButton;
        this.rootLayout = constraintLayout;
        this.subtitleView = textView;
        this.titleView = textView2;
        this.resultsList = recyclerView;
        this.queryInput = textInputEditText;
        this.queryLayout = textInputLayout;
    }

    public static SearchBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (SearchBinding) F2.i_2.v(2131558437, view, null);
    }

    public static SearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (SearchBinding) F2.i_2.A(layoutInflater, 2131558437, viewGroup, z, null);
    }
}
