package app.ui.binding;

import android.view.View;

/** A count item that shows reactions and comments; ReactionsCommentsBinding is its layout. */
public abstract class CommentsItem extends CountItem {
    public CommentsItem(F2.c_2 bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
