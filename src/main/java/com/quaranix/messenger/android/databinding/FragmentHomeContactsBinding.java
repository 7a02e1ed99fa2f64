/*
 * Binds the home contacts tab and keeps references to its list, progress bar and empty-state text.
 * The lookups run in the constructor, which bind calls directly.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.R;

import databinding.Bindings;

/** View binding of fragment_home_contacts. */
public final class FragmentHomeContactsBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contactsHomeList;
    public final ProgressBar contactsHomeProgress;
    public final TextView contactsHomeEmptyState;

    private FragmentHomeContactsBinding(View rootView) {
        this.rootView = rootView;
        // Each view is fetched through Bindings.require together with its field name. If the view
        // under an ID has another class, the cast throws ClassCastException.
        this.contactsHomeList = (RecyclerView) Bindings.require(rootView, R.id.contactsHomeList, "contactsHomeList");
        this.contactsHomeProgress = (ProgressBar) Bindings.require(rootView, R.id.contactsHomeProgress, "contactsHomeProgress");
        this.contactsHomeEmptyState = (TextView) Bindings.require(rootView, R.id.contactsHomeEmptyState, "contactsHomeEmptyState");
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Accepts any View as the root without checking its type, and getRoot returns exactly that
     * view.
     */
    public static FragmentHomeContactsBinding bind(View view) {
        return new FragmentHomeContactsBinding(view);
    }
}
