/*
 * Coordinates three included child bindings inside one timeline item: comments, shared event and
 * post card. invalidateAll and executeBindings fan out to every child, and hasPendingBindings is
 * true if this binding or any child has pending work. A change reported in slot 0, 1 or 2 sets
 * dirty bit 1, 2 or 4 here.
 */
package app.ui.binding;

import android.view.View;

import app.binding.BindingComponent;
import app.common.MapperListener;

import com.quaranix.messenger.android.R;

public final class TimelineSharedEventBinding extends TimelineBinding {
    public static final MapperListener sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Included layouts with their binding indices
        MapperListener mapperListener = new MapperListener(5);
        sViewsWithIds = mapperListener;
        // For entry 1, the three include names line up position by position with binding indices
        // 2, 3 and 4 and with the three layout ids. Editing one array means editing all three.
        mapperListener.storePermissionResult(1, new String[]{"view_timeline_shared_event", "view_reactions_comments_count", "view_timeline_social_components"}, new int[]{2, 3, 4}, new int[]{R.layout.view_timeline_shared_event, R.layout.view_reactions_comments_count, R.layout.view_timeline_social_components});
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the full-invalidation bit, above the per-child bits 1, 2 and 4.
            this.mDirtyFlags = 8L;
        }
        this.commentsItem.invalidateAll();
        this.sharedEventItem.invalidateAll();
        this.postCardItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flags are read under the lock, but the children are queried only
        // after the lock is released.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.commentsItem.hasPendingBindings()) {
            return true;
        }
        if (this.sharedEventItem.hasPendingBindings()) {
            return true;
        }
        if (this.postCardItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Slot 0 is the comments binding, slot 1 the shared event and slot 2 the post card; only
        // an i2 of 0 marks a slot dirty.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    PostCardBinding2 postCardBinding2 = (PostCardBinding2) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 4;
                            return true;
                        }
                    }
                }
            } else {
                SharedEventItem sharedEventItem = (SharedEventItem) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                        return true;
                    }
                }
            }
        } else {
            CommentsItem commentsItem = (CommentsItem) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    public TimelineSharedEventBinding(BindingComponent bindingComponent, View view, SharedEventItem sharedEventItem, CommentsItem commentsItem, PostCardBinding2 postCardBinding2) {
        super(bindingComponent, view, sharedEventItem, commentsItem, postCardBinding2);
    }

    @Override
    public final void executeBindings() {
        // The bits that were set are not consulted. All three children rebind on every pass, in
        // the order comments, shared event, post card.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.commentsItem.executeBindingsInternal();
        this.sharedEventItem.executeBindingsInternal();
        this.postCardItem.executeBindingsInternal();
    }
}
