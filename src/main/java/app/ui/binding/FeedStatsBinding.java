/*
 * Abstract holder for a row of four TextViews inside a LinearLayout, plus a mutable FeedViewModel
 * reference that the constructor leaves null. Its factories pass the integer 2131558551 to
 * F2.i_2.v and F2.i_2.A and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import app.channels.FeedViewModel;

public abstract class FeedStatsBinding extends F2.i_2 {
    public static final int defaultValue;
    /**
     * This field is neither final nor set in the constructor, so it stays null until something
     * assigns it.
     */
    public FeedViewModel feedViewModel;
    public final TextView likesView;
    public final LinearLayout statsLayout;
    public final TextView repostsView;
    public final TextView repliesView;
    public final TextView countView;

    static {
        defaultValue = 0;
    }

    /**
     * Positional order is likes, reposts, replies, count, then the layout. Swapping two TextView
     * arguments would still compile and wire the wrong view.
     */
    public FeedStatsBinding(F2.c_2 bindingComponent, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout) {
        super(4, view, bindingComponent);
        this.likesView = textView;
        this.repostsView = textView2;
        this.repliesView = textView3;
        this.countView = textView4;
        this.statsLayout = linearLayout;
    }

    public static FeedStatsBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (FeedStatsBinding) F2.i_2.v(2131558551, view, null);
    }

    public static FeedStatsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (FeedStatsBinding) F2.i_2.A(layoutInflater, 2131558551, viewGroup, z, null);
    }
}
