/*
 * Binds the timeline_header layout: twelve views are found by id, and three layouts are included,
 * the sticky header, the reactions and comments counts and the social components. Its own state is
 * the dirtyFlags word. B(), z() and w() also go through the fields includedHeader, includedBinding
 * and viewModel, in that order. B() marks this binding and each of those fields dirty, z() is true
 * if any of them is pending, and w() clears this binding's flag and then runs each one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.quaranix.messenger.android.views.TimelineHeaderView;
import com.quaranix.messenger.android.R;

/** The binding of timeline_header: maps its views by id and its includes and keeps no expressions. */
public final class TimelineHeaderBindingImpl extends TimelineHeaderBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public static final databinding.IncludedLayouts includes = new databinding.IncludedLayouts(16);
    public long dirtyFlags = -1L;

    static {
        // The include names, slots and layout ids are parallel arrays, so
        // view_timeline_sticky_header goes to slot 7, view_reactions_comments_count to 13 and
        // view_timeline_social_components to 15; the id slots below skip exactly these.
        includes.setIncludes(0, new String[]{"view_timeline_sticky_header", "view_reactions_comments_count", "view_timeline_social_components"}, new int[]{7, 13, 15}, new int[]{R.layout.view_timeline_sticky_header, R.layout.view_reactions_comments_count, R.layout.view_timeline_social_components});
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_root_view, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_avatar_view, 2);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_title_view, 3);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_subtitle_view, 4);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_count_view, 5);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_date_view, 6);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_header_view, 8);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_name_view, 9);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_detail_view, 10);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_content_layout, 11);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_divider, 12);
        viewIdMap.put(com.quaranix.messenger.android.R.id.timeline_header_tag_layout, 14);
    }

    public TimelineHeaderBindingImpl(F2.c_2 component, View root) {
        // The 16 slots, 0 to 15, cover twelve ids, three includes and slot 0.
        this(component, root, mapBindings(component, root, 16, includes, viewIdMap));
    }

    private TimelineHeaderBindingImpl(F2.c_2 component, View root, Object[] bindings) {
        // The argument order follows the slots: slot 13 must hold a ReactionsCommentsBinding and
        // slot 15 a PostCardBinding2, or the casts throw ClassCastException while the binding is
        // built.
        super(component, root, (View) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TimelineStickyHeaderBinding) bindings[7], (TimelineHeaderView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (ConstraintLayout) bindings[11], (View) bindings[12], (ReactionsCommentsBinding) bindings[13], (FlexboxLayout) bindings[14], (PostCardBinding2) bindings[15]);
        root.setTag(null);
        setRootTag(root);
        // All three includes are registered in slot order before invalidateAll runs.
        setContainedBinding((TimelineStickyHeaderBinding) bindings[7]);
        setContainedBinding((ReactionsCommentsBinding) bindings[13]);
        setContainedBinding((PostCardBinding2) bindings[15]);
        invalidateAll();
    }

    @Override
    public final void B() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        includedHeader.invalidateAll();
        includedBinding.invalidateAll();
        viewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The checks return at the first pending binding, so the later ones are not asked.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (viewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean F(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void w() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // This binding's flag is already 0 when the three fields run their bindings.
        includedHeader.executeBindingsInternal();
        includedBinding.executeBindingsInternal();
        viewModel.executeBindingsInternal();
    }
}
