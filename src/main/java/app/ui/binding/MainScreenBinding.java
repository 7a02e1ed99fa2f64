/*
 * Holds fifteen final view references for the main_screen_pager layout. These are the app bar,
 * collapsing toolbar and toolbar, the header and content layouts, the tabs and pager, the bottom
 * bar, three texts, the logo, the action button and two plain views. bind and inflate resolve the
 * layout through BindingBase and cast the result, so it must map to a MainScreenBinding subclass.
 * No LiveData is observed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.BindingBase;
import app.binding.BindingComponent;
import app.binding.DataBinderRegistry;

import com.quaranix.messenger.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class MainScreenBinding extends BindingBase {
    public final AppCompatButton actionButton;
    public final AppBarLayout appBar;
    public final LinearLayout bottomBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout contentLayout;
    public final TextView counterText;
    public final View divider;
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView logoImage;
    public final View overlay;
    /**
     * The pager and tabLayout are kept as separate references; nothing in this class links them.
     */
    public final ViewPager2 pager;
    public final TextView subtitleText;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final Toolbar toolbar;

    public static MainScreenBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (MainScreenBinding) BindingBase.mapBindings(R.layout.main_screen_pager, view, null);
    }

    public static MainScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (MainScreenBinding) BindingBase.inflateInternal(layoutInflater, R.layout.main_screen_pager, viewGroup, z, null);
    }

    /**
     * Arguments arrive in a different order from the field declarations. There are two plain View
     * parameters (view2 for the divider, view3 for the overlay) and two ConstraintLayouts
     * (content, then header). Swapping same-typed arguments compiles but binds the wrong views.
     */
    public MainScreenBinding(BindingComponent bindingComponent, View view, AppBarLayout appBarLayout, View view2, AppCompatImageView appCompatImageView, View view3, TextView textView, ConstraintLayout constraintLayout, TabLayout tabLayout, ViewPager2 viewPager2, LinearLayout linearLayout, TextView textView2, CollapsingToolbarLayout collapsingToolbarLayout, ConstraintLayout constraintLayout2, TextView textView3, AppCompatButton appCompatButton, Toolbar toolbar) {
        // Zero observed slots, since no LiveData is watched here.
        super(0, view, bindingComponent);
        this.appBar = appBarLayout;
        this.divider = view2;
        this.logoImage = appCompatImageView;
        this.overlay = view3;
        this.titleText = textView;
        this.contentLayout = constraintLayout;
        this.tabLayout = tabLayout;
        this.pager = viewPager2;
        this.bottomBar = linearLayout;
        this.counterText = textView2;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.headerLayout = constraintLayout2;
        this.subtitleText = textView3;
        this.actionButton = appCompatButton;
        this.toolbar = toolbar;
    }
}
