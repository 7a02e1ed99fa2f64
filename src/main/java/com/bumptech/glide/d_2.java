package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Shortened helpers: n is ViewBindings.findChildViewById. */
public final class d_2 {
    private d_2() {
    }

    public static <T extends View> T n(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
