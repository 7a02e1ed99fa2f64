/*
 * Wraps a detail screen's toolbar and the views inside it. bind finds the Toolbar, which is either
 * the view passed in or a descendant carrying the toolbar id, and then looks up the title, back,
 * search and action views inside that Toolbar. inflate builds the layout detached, adds it to the
 * parent when asked and passes its root to bind. Several public fields are aliases of one view, so
 * any of them reads the same object.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quaranix.messenger.android.R;

import databinding.Bindings;

/**
 * View binding of view_detail_screen_toolbar, the toolbar that detail screens include. Its root is
 * the Toolbar itself, named both toolbar and appBar by the screens; title and titleView are its
 * one title text.
 */
public final class ViewDetailScreenToolbarBinding implements ViewBinding {
    private final Toolbar rootView;
    public final Toolbar toolbar;
    public final Toolbar appBar;
    public final TextView title;
    public final TextView titleView;
    public final TextView toolbarTitle;
    public final ImageView backButton;
    public final ImageView navIcon;
    public final ImageView searchButton;
    public final ImageView actionButton;

    private ViewDetailScreenToolbarBinding(Toolbar rootView, TextView title, ImageView backButton,
            ImageView searchButton, ImageView actionButton) {
        this.rootView = rootView;
        // toolbar and appBar alias the root, titleView and toolbarTitle alias title, and navIcon
        // aliases backButton, so a change made through one name is seen through the others.
        this.toolbar = rootView;
        this.appBar = rootView;
        this.title = title;
        this.titleView = title;
        this.toolbarTitle = title;
        this.backButton = backButton;
        this.navIcon = backButton;
        this.searchButton = searchButton;
        this.actionButton = actionButton;
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    public static ViewDetailScreenToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_detail_screen_toolbar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Binds the toolbar itself or the screen that includes it. */
    public static ViewDetailScreenToolbarBinding bind(View view) {
        // The given view is used as is only when it is itself a Toolbar carrying the toolbar id.
        // Any other view is searched for a descendant with that id, including a Toolbar that has a
        // different id.
        Toolbar toolbar = view instanceof Toolbar && view.getId() == R.id.toolbar
                ? (Toolbar) view : (Toolbar) Bindings.require(view, R.id.toolbar, "toolbar");
        return new ViewDetailScreenToolbarBinding(toolbar,
                (TextView) Bindings.require(toolbar, R.id.title, "title"),
                (ImageView) Bindings.require(toolbar, R.id.backButton, "backButton"),
                (ImageView) Bindings.require(toolbar, R.id.searchButton, "searchButton"),
                (ImageView) Bindings.require(toolbar, R.id.actionButton, "actionButton"));
    }
}
