/*
 * Binds the sub-comments fragment, whose root is a LinearLayout, to the thread's message text, the
 * comment list and the comment input.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.R;

import databinding.Bindings;
import input.CommentInputView;

/** View binding of fragment_sub_comments: the thread's text, its comments and the composer. */
public final class FragmentSubCommentsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView threadMessage;
    public final RecyclerView commentsRecycler;
    public final CommentInputView inputBox;

    /**
     * The constructor only stores references; all lookups happen in bind before it runs.
     */
    private FragmentSubCommentsBinding(LinearLayout rootView, TextView threadMessage, RecyclerView commentsRecycler,
            CommentInputView inputBox) {
        this.rootView = rootView;
        this.threadMessage = threadMessage;
        this.commentsRecycler = commentsRecycler;
        this.inputBox = inputBox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSubCommentsBinding bind(View view) {
        // The passed view is cast to LinearLayout and used as the root. Each child is fetched
        // through Bindings.require with its field name and cast to the constructor's parameter
        // type, so a view of another class throws ClassCastException.
        return new FragmentSubCommentsBinding((LinearLayout) view,
                (TextView) Bindings.require(view, R.id.sub_comments_thread_message, "threadMessage"),
                (RecyclerView) Bindings.require(view, R.id.sub_comments_recycler, "commentsRecycler"),
                (CommentInputView) Bindings.require(view, R.id.sub_comments_input_box, "inputBox"));
    }
}
