/*
 * Binds the comments fragment, whose root is a LinearLayout, to its social components bar, loading
 * progress, comment list, write button and comment input view. bind fetches each child through
 * Bindings.require, passing the field name along with the ID, and casts it to the declared class.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.R;

import databinding.Bindings;
import input.CommentInputView;
import social.SocialComponentsView;

/** View binding of fragment_comments: the social bar, the comments and the composer. */
public final class FragmentCommentsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SocialComponentsView socialComponents;
    public final ProgressBar progress;
    public final RecyclerView commentsRecyclerView;
    public final Button writeCommentButton;
    public final CommentInputView inputView;

    /**
     * The constructor only stores references. All lookups have already run in bind, so the binding
     * is complete as soon as it exists.
     */
    private FragmentCommentsBinding(LinearLayout rootView, SocialComponentsView socialComponents, ProgressBar progress,
            RecyclerView commentsRecyclerView, Button writeCommentButton, CommentInputView inputView) {
        this.rootView = rootView;
        this.socialComponents = socialComponents;
        this.progress = progress;
        this.commentsRecyclerView = commentsRecyclerView;
        this.writeCommentButton = writeCommentButton;
        this.inputView = inputView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The passed view must be the LinearLayout root itself, and the lookups search it and its
     * descendants. A view of the wrong class under any of these IDs makes its cast throw
     * ClassCastException.
     */
    public static FragmentCommentsBinding bind(View view) {
        return new FragmentCommentsBinding((LinearLayout) view,
                (SocialComponentsView) Bindings.require(view, R.id.comments_social_components, "socialComponents"),
                (ProgressBar) Bindings.require(view, R.id.comments_progress, "progress"),
                (RecyclerView) Bindings.require(view, R.id.comments_recycler_view, "commentsRecyclerView"),
                (Button) Bindings.require(view, R.id.comments_write_button, "writeCommentButton"),
                (CommentInputView) Bindings.require(view, R.id.comments_input_view, "inputView"));
    }
}
