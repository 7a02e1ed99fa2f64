package app.ui.binding;

import android.view.View;

import app.binding.BindingComponent;

/**
 * ItemTripleBinding of three_common_item under the names its subclass reads: the shared event, the
 * reactions and comments counts, and the post card.
 */
public abstract class TimelineBinding extends ItemTripleBinding {
    public final SharedEventItem sharedEventItem;
    public final CommentsItem commentsItem;
    public final PostCardBinding2 postCardItem;

    public TimelineBinding(BindingComponent bindingComponent, View view, SharedEventItem sharedEventItem, CommentsItem commentsItem, PostCardBinding2 postCardBinding2) {
        super(bindingComponent, view, sharedEventItem, commentsItem, postCardBinding2);
        this.sharedEventItem = sharedEventItem;
        this.commentsItem = commentsItem;
        this.postCardItem = postCardBinding2;
    }
}
