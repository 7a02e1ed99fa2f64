/*
 * Binds the new colleagues section. inflate builds the layout, adds it to the parent when asked,
 * and hands the root to the private constructor, which does every lookup itself. The class has no
 * bind method, so inflate is the only way to create this binding, always from a freshly inflated
 * layout.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.R;

import databinding.Bindings;

/** View binding of view_new_colleagues (contacts.home.NewColleaguesView). */
public final class ViewNewColleaguesBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout contactsHomeNewColleaguesContainer;
    public final TextView contactsHomeNewColleaguesTitle;
    public final Button contactsHomeNewColleaguesMore;
    public final RecyclerView contactsHomeNewColleaguesList;

    private ViewNewColleaguesBinding(View rootView) {
        this.rootView = rootView;
        // The root doubles as the container, so the layout root must be a LinearLayout or this
        // cast throws ClassCastException.
        this.contactsHomeNewColleaguesContainer = (LinearLayout) rootView;
        // Each child is fetched under the root through Bindings.require by id and then cast to its
        // widget type.
        this.contactsHomeNewColleaguesTitle = (TextView) Bindings.require(rootView, R.id.contactsHomeNewColleaguesTitle, "contactsHomeNewColleaguesTitle");
        this.contactsHomeNewColleaguesMore = (Button) Bindings.require(rootView, R.id.contactsHomeNewColleaguesMore, "contactsHomeNewColleaguesMore");
        this.contactsHomeNewColleaguesList = (RecyclerView) Bindings.require(rootView, R.id.contactsHomeNewColleaguesList, "contactsHomeNewColleaguesList");
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewNewColleaguesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_new_colleagues, parent, false);
        if (attachToParent) parent.addView(root);
        return new ViewNewColleaguesBinding(root);
    }
}
