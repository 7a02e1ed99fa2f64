/*
 * Inflates one new-colleague row and keeps references to its avatar image and its name text. Both
 * are looked up in the constructor through Bindings.require.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.R;

import databinding.Bindings;

/** View binding of row_new_colleague (a new colleague of the contacts tab's card). */
public final class ColorResourcesBinding implements ViewBinding {
    private final View rootView;
    public final ImageView newColleagueAvatar;
    public final TextView newColleagueName;

    private ColorResourcesBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup is tagged with its field name. If a view of another class sits under the ID,
        // the cast throws ClassCastException.
        this.newColleagueAvatar = (ImageView) Bindings.require(rootView, R.id.new_colleague_avatar, "newColleagueAvatar");
        this.newColleagueName = (TextView) Bindings.require(rootView, R.id.new_colleague_name, "newColleagueName");
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ColorResourcesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the row by hand lets the parent supply the
        // row's layout params, while the binding still wraps the row rather than the parent.
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.row_new_colleague, parent, false);
        if (attachToParent) parent.addView(root);
        return new ColorResourcesBinding(root);
    }
}
