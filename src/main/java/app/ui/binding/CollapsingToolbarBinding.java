/*
 * Abstract holder for the views of the collapsing toolbar layout. The constructor stores fourteen
 * view references that subclasses and callers read directly. The two static factories either
 * attach a binding to an already inflated root or inflate the layout themselves. Both go through
 * BindingBase with this layout's resource id and cast the result, so the binding registered for
 * that layout must extend this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapperImpl;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;
import com.quaranix.messenger.android.R;

/**
 * Keeps no bind state of its own; dirty tracking and executeBindings are left to a concrete
 * subclass.
 */
public abstract class CollapsingToolbarBinding extends BindingBase {
    public final AppBarLayout appBar;
    public final AppCompatImageView backButton;
    public final CoordinatorLayout coordinator;
    public final View headerDivider;
    public final AppCompatImageView shareButton;
    public final View scrim;
    public final TextView titleView;
    public final FrameLayout contentFrame;
    public final TextView subtitleView;
    public final TextView dateView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout bottomFrame;
    public final TextView counterView;
    public final Toolbar toolbar;

    /**
     * Passes 0 as the first base-constructor argument, then stores each reference as given in a
     * final field, so a binding keeps the same views for its whole life.
     */
    public CollapsingToolbarBinding(BindingComponent component, View root, AppBarLayout appBar, AppCompatImageView backButton, CoordinatorLayout coordinator, View headerDivider, AppCompatImageView shareButton, View scrim, TextView titleView, FrameLayout contentFrame, TextView subtitleView, TextView dateView, CollapsingToolbarLayout collapsingToolbar, FrameLayout bottomFrame, TextView counterView, Toolbar toolbar) { super(0, root, component); this.appBar = appBar; this.backButton = backButton; this.coordinator = coordinator; this.headerDivider = headerDivider; this.shareButton = shareButton; this.scrim = scrim; this.titleView = titleView; this.contentFrame = contentFrame; this.subtitleView = subtitleView; this.dateView = dateView; this.collapsingToolbar = collapsingToolbar; this.bottomFrame = bottomFrame; this.counterView = counterView; this.toolbar = toolbar; }

    // Reading the mapper makes sure the registry is initialised.
    public static CollapsingToolbarBinding bind(View root) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (CollapsingToolbarBinding) BindingBase.bindInternal(R.layout.collapsing_toolbar, root, null); }
    /**
     * attachToParent is passed through to BindingBase.inflateInternal. The cast to
     * CollapsingToolbarBinding throws ClassCastException if the binding created for the layout is
     * of another type.
     */
    public static CollapsingToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (CollapsingToolbarBinding) BindingBase.inflateInternal(inflater, R.layout.collapsing_toolbar, parent, attachToParent, null); }
}
