/*
 * Looks up the community details screen's toolbar, three texts and three buttons. All of them are
 * found in the constructor, so a built binding has every field set.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.R;

import databinding.Bindings;

/** View binding of activity_community_details. */
public final class ActivityCommunityDetailsBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final TextView name;
    public final TextView description;
    public final TextView members;
    public final Button follow;
    public final Button membership;
    public final Button openChat;

    /**
     * The lookups run here in field order, and bind only forwards to this constructor, so any
     * failure surfaces from bind.
     */
    private ActivityCommunityDetailsBinding(View rootView) {
        this.rootView = rootView;
        // Each view comes from Bindings.require by id, with the field's name alongside. The cast
        // assumes the view at that id has the field's type; otherwise it throws
        // ClassCastException.
        this.toolbar = (Toolbar) Bindings.require(rootView, R.id.toolbar, "toolbar");
        this.name = (TextView) Bindings.require(rootView, R.id.community_details_name, "name");
        this.description = (TextView) Bindings.require(rootView, R.id.community_details_description, "description");
        this.members = (TextView) Bindings.require(rootView, R.id.community_details_members, "members");
        this.follow = (Button) Bindings.require(rootView, R.id.community_details_follow, "follow");
        this.membership = (Button) Bindings.require(rootView, R.id.community_details_membership, "membership");
        this.openChat = (Button) Bindings.require(rootView, R.id.community_details_open_chat, "openChat");
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCommunityDetailsBinding bind(View view) {
        // Each call builds a new binding and repeats every lookup.
        return new ActivityCommunityDetailsBinding(view);
    }
}
