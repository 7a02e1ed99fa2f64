/*
 * Binding type for the view_reactions_comments_count layout, which TimelineHeaderBindingImpl
 * includes in slot 13 and casts to this class. It adds nothing to CommentsItem but two static ways
 * to get one, from an existing view or by inflating the layout, each casting what F2.i_2 returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

/** Binding for view_reactions_comments_count: the reactions and comments counts of a post. */
public class ReactionsCommentsBinding extends CommentsItem {
    public ReactionsCommentsBinding(F2.c_2 bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ReactionsCommentsBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ReactionsCommentsBinding) F2.i_2.v(R.layout.view_reactions_comments_count, view, null);
    }

    public static ReactionsCommentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ReactionsCommentsBinding) F2.i_2.A(inflater, R.layout.view_reactions_comments_count, parent, attachToParent, null);
    }
}
