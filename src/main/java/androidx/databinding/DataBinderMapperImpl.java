/*
 * getDataBinder compares the layout id with each known layout in turn and builds that layout's
 * binding on the first match, or returns null. Some bindings are built from the component and root
 * view alone. Most first run BindingBase.mapBindings with a slot count and the binding's include
 * and id tables, cast chosen slots into the constructor, and then go through finish. finish clears
 * binding_ tags on child views, attaches nested bindings, tags the root and invalidates. The
 * View[] overload serves layouts with several roots.
 */
package androidx.databinding;

import android.view.View;

import com.quaranix.messenger.android.R;

import app.ui.binding.*;
import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Maps the app's data-binding layouts to their bindings (the generated DataBinderMapperImpl):
 * each layout id gives the binding class that maps that layout's views.
 */
public class DataBinderMapperImpl {
    /**
     * Each branch returns, so the first matching id wins; an id matching none reaches the null at
     * the end.
     */
    public BindingBase getDataBinder(BindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.title_text_item) {
            // For this and the next branches the binding gets only the component and the root
            // view; no mapBindings call and no finish step runs here for them.
            return new TitleTextBindingImpl((F2.c_2) component, view);
        }
        if (layoutId == R.layout.collapsing_toolbar) {
            return new CollapsingToolbarBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_web_login) {
            return new WebContentBindingImpl((F2.c_2) component, view);
        }
        if (layoutId == R.layout.item_text) {
            return new ItemTextBindingImpl((F2.c_2) component, view);
        }
        if (layoutId == R.layout.list_item) {
            // Some bindings take the component uncast; others cast it to F2.c_2 or
            // app.binding.BindingComponent, and a component of another type throws
            // ClassCastException.
            return new ListItemBindingImpl(component, view);
        }
        if (layoutId == R.layout.image_text) {
            return new ImageTextBindingRowImpl((F2.c_2) component, view);
        }
        if (layoutId == R.layout.timeline_header) {
            return new TimelineHeaderBindingImpl((F2.c_2) component, view);
        }
        if (layoutId == R.layout.image_block) {
            return new ImageBlockLayoutBindingImpl((F2.c_2) component, view);
        }
        if (layoutId == R.layout.empty_view) {
            return new EmptyBindingImpl((F2.c_2) component, view);
        }
        if (layoutId == R.layout.include_wrapper) {
            return new IncludeWrapperBindingImpl(component, view);
        }
        if (layoutId == R.layout.progress_item) {
            return new ProgressItemBindingImpl(component, view);
        }
        if (layoutId == R.layout.profile_header) {
            return new ProfileHeaderBindingImpl((F2.c_2) component, view);
        }
        if (layoutId == R.layout.small_icon_label) {
            // This layout casts to app.binding.BindingComponent rather than F2.c_2, so a given
            // component object fits only the layouts whose cast it satisfies.
            return new IconLabelBindingImpl((app.binding.BindingComponent) component, view);
        }
        if (layoutId == R.layout.empty_state_list) {
            return new EmptyStateListBindingImpl(component, view);
        }
        if (layoutId == R.layout.main_screen_pager) {
            return new MainScreenBindingImpl((app.binding.BindingComponent) component, view);
        }
        if (layoutId == R.layout.button_text) {
            // These bindings take only the view; the component passed in is not used for them.
            return new ButtonTextBinding(view);
        }
        if (layoutId == R.layout.card_text) {
            return new CardTextBinding(view);
        }
        if (layoutId == R.layout.text_recycler) {
            return new TextRecyclerBindingImpl(view);
        }
        if (layoutId == R.layout.toolbar_list) {
            return new ToolbarListBinding(view);
        }
        if (layoutId == R.layout.wiki_article_item) {
            return new WikiArticleItemBindingImpl(component, view);
        }
        if (layoutId == R.layout.image_button_bar) {
            // The single view is wrapped in a one-element array so that the same constructor
            // serves both overloads.
            return new ImageButtonRowBinding(new View[]{view});
        }
        if (layoutId == R.layout.view_avatar) {
            return new ImageLoaderBinding((F2.c_2) component, view);
        }
        if (layoutId == R.layout.view_timeline_shared_wiki) {
            return new CountItem((F2.c_2) component, view);
        }
        if (layoutId == R.layout.view_reactions_comments_count) {
            return new ReactionsCommentsBinding((F2.c_2) component, view);
        }
        if (layoutId == R.layout.view_timeline_shared_event) {
            return new SharedEventItem((F2.c_2) component, view);
        }
        if (layoutId == R.layout.view_timeline_sticky_header) {
            return new TimelineStickyHeaderBinding((F2.c_2) component, view);
        }
        if (layoutId == R.layout.include_header) {
            return new IncludeHeaderBinding((F2.c_2) component, view);
        }
        if (layoutId == R.layout.avatar_text) {
            // mapBindings gets the slot count (4) and the tables, and returns an array from which
            // the constructor takes slots by index, each cast to the type it must hold: slot 1 an
            // ImageLoaderBinding, 2 an ImageView, 3 a TextView; a slot of another type throws
            // ClassCastException.
            Object[] b = BindingBase.mapBindings(component, view, 4, AvatarTextBindingImpl.includedLayouts, AvatarTextBindingImpl.idToIndex); AvatarTextBindingImpl binding = new AvatarTextBindingImpl((F2.c_2) component, view, (ImageLoaderBinding) b[1], (android.widget.TextView) b[3], (android.widget.ImageView) b[2]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.single_text_item) {
            // With both tables null and a count of 1, only b[0] is read, as a TextView.
            Object[] b = BindingBase.mapBindings(component, view, 1, null, null); SingleTextBindingImpl binding = new SingleTextBindingImpl((F2.c_2) component, view, (android.widget.TextView) b[0]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.label) {
            Object[] b = BindingBase.mapBindings(component, view, 2, null, LabelStateBinding.viewIdMap); LabelStateBinding binding = new LabelStateBinding((app.binding.BindingComponent) component, view, (android.widget.TextView) b[1]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.image_text_row) {
            Object[] b = BindingBase.mapBindings(component, view, 3, null, ImageTextBindingImpl.idToIndex); ImageTextBindingImpl binding = new ImageTextBindingImpl((F2.c_2) component, view, (android.widget.ImageView) b[1], (android.widget.TextView) b[2]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.view_timeline_social_components) {
            // The count of 12 is one past the highest slot read (11); slot 2 is a
            // ReactionsCommentsBinding, which finish attaches as a contained binding instead of
            // treating it as a view.
            Object[] b = BindingBase.mapBindings(component, view, 12, PostCardBindingImpl.includedLayouts, PostCardBindingImpl.idToIndex); PostCardBindingImpl binding = new PostCardBindingImpl((F2.c_2) component, view, (android.widget.ImageView) b[7], (android.widget.TextView) b[3], (android.widget.TextView) b[4], (android.widget.TextView) b[5], (android.widget.ImageView) b[10], (android.view.View) b[8], (android.view.View) b[9], (androidx.constraintlayout.widget.ConstraintLayout) b[6], (android.widget.RelativeLayout) b[1], (android.widget.ImageView) b[11], (ReactionsCommentsBinding) b[2]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.refresh_recycler) {
            // Slot 1 is read as a plain View and bound here through IncludeHeaderBinding.bind, so
            // finish only checks its tag rather than attaching it as a contained binding.
            Object[] b = BindingBase.mapBindings(component, view, 5, null, RefreshRecyclerBindingImpl.idToIndex); RefreshRecyclerBindingImpl binding = new RefreshRecyclerBindingImpl((F2.c_2) component, view, IncludeHeaderBinding.bind((View) b[1]), (androidx.constraintlayout.widget.ConstraintLayout) b[2], (androidx.recyclerview.widget.RecyclerView) b[3], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) b[4]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.recycler_list) {
            // The count is 10 but only slots 1 to 7 are read; slots left null are passed over by
            // finish, because null fails both instanceof tests.
            Object[] b = BindingBase.mapBindings(component, view, 10, null, NotificationListBinding.viewIdToIndex); NotificationListBinding binding = new NotificationListBinding(component, view, (android.widget.TextView) b[1], (androidx.recyclerview.widget.RecyclerView) b[4], (com.google.android.material.textview.MaterialTextView) b[3], (android.widget.ImageView) b[2], (android.widget.TextView) b[5], (android.widget.TextView) b[6], (com.google.android.material.textview.MaterialTextView) b[7]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.tabbed_pager) {
            // Slot 0 is passed as the CoordinatorLayout; if that slot is the root view itself,
            // finish skips it in the loop and handles it only through the root tag steps.
            Object[] b = BindingBase.mapBindings(component, view, 5, null, AppBarTabsBinding.viewIdToIndex); AppBarTabsBinding binding = new AppBarTabsBinding(component, view, (com.google.android.material.appbar.AppBarLayout) b[1], (androidx.coordinatorlayout.widget.CoordinatorLayout) b[0], (com.google.android.material.tabs.TabLayout) b[3], (androidx.viewpager2.widget.ViewPager2) b[4]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.icon_text) {
            // icon_text takes slot 2 as an AppCompatImageView between three TextViews in slots 1,
            // 3 and 4.
            Object[] b = BindingBase.mapBindings(component, view, 5, null, ToolbarItemBinding.viewIdToIndex); ToolbarItemBinding binding = new ToolbarItemBinding(component, view, (android.widget.TextView) b[1], (androidx.appcompat.widget.AppCompatImageView) b[2], (android.widget.TextView) b[3], (android.widget.TextView) b[4]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.action_button) {
            // action_button reads a single button from slot 1, with the component cast to
            // app.binding.BindingComponent.
            Object[] b = BindingBase.mapBindings(component, view, 2, null, ActionButtonBinding.sViewsWithIds); ActionButtonBinding binding = new ActionButtonBinding((app.binding.BindingComponent) component, view, (androidx.appcompat.widget.AppCompatButton) b[1]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.app_bar_content) {
            // app_bar_content has a count of 4 but reads only slots 2 and 3.
            Object[] b = BindingBase.mapBindings(component, view, 4, null, AppBarBinding.viewIdMap); AppBarBinding binding = new AppBarBinding((F2.c_2) component, view, (com.google.android.material.appbar.AppBarLayout) b[2], (androidx.coordinatorlayout.widget.CoordinatorLayout) b[3]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.constraint_card) {
            // constraint_card reads every slot from 0 to 8, in index order.
            Object[] b = BindingBase.mapBindings(component, view, 9, null, ConstraintCardBinding.viewIdToIndex); ConstraintCardBinding binding = new ConstraintCardBinding(component, view, (androidx.constraintlayout.widget.ConstraintLayout) b[0], (android.widget.ImageView) b[1], (android.widget.TextView) b[2], (android.widget.TextView) b[3], (android.widget.TextView) b[4], (android.widget.TextView) b[5], (androidx.constraintlayout.widget.ConstraintLayout) b[6], (android.widget.ImageView) b[7], (android.widget.TextView) b[8]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.image_text_pair) {
            Object[] b = BindingBase.mapBindings(component, view, 4, null, ImageTextPairBinding.viewIdToIndex); ImageTextPairBinding binding = new ImageTextPairBinding(component, view, (android.widget.ImageView) b[1], (android.widget.TextView) b[2], (android.widget.TextView) b[3]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.included_timeline) {
            // An includes table and no id table: slot 1 must come back as a CountItem, the same
            // binding class view_timeline_shared_wiki gets above.
            Object[] b = BindingBase.mapBindings(component, view, 2, IncludedTimelineBinding.includes, null); IncludedTimelineBinding binding = new IncludedTimelineBinding(component, view, (CountItem) b[1]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.item_detail_card) {
            // Slots go in the constructor's parameter order, not index order: b[9] is fifth and
            // b[0], the CardView, sixth, so a slot moved in the id table must also move here.
            Object[] b = BindingBase.mapBindings(component, view, 13, null, ItemDetailBinding2.viewIdMap); ItemDetailBinding2 binding = new ItemDetailBinding2((F2.c_2) component, view, (com.google.android.material.button.MaterialButton) b[1], (com.google.android.material.button.MaterialButton) b[2], (com.google.android.material.button.MaterialButton) b[3], (android.widget.TextView) b[4], (android.widget.ImageView) b[9], (androidx.cardview.widget.CardView) b[0], (com.google.android.material.button.MaterialButton) b[10], (android.widget.TextView) b[5], (com.google.android.material.button.MaterialButton) b[11], (com.google.android.material.button.MaterialButton) b[12], (android.widget.TextView) b[6], (android.widget.TextView) b[7], (android.widget.TextView) b[8]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.profile_form) {
            // Slot 4 is taken as a plain View, so its type is checked no further than View.
            Object[] b = BindingBase.mapBindings(component, view, 6, null, ProfileFormBinding.viewIdToIndex); ProfileFormBinding binding = new ProfileFormBinding(component, view, (com.google.android.material.textfield.TextInputEditText) b[1], (androidx.appcompat.widget.SwitchCompat) b[2], (com.google.android.material.textfield.TextInputLayout) b[3], (android.view.View) b[4]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.scroll_content) {
            Object[] b = BindingBase.mapBindings(component, view, 2, null, ScrollContentBinding.viewIdToIndex); ScrollContentBinding binding = new ScrollContentBinding(component, view, (androidx.core.widget.NestedScrollView) b[0], (android.widget.LinearLayout) b[1]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.single_text) {
            Object[] b = BindingBase.mapBindings(component, view, 2, null, SingleTextBinding.viewIdToIndex); SingleTextBinding binding = new SingleTextBinding(component, view, (android.widget.TextView) b[1]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.timeline_item) {
            Object[] b = BindingBase.mapBindings(component, view, 12, TimelineBinding2.sIncludes, TimelineBinding2.viewIdMap); TimelineBinding2 binding = new TimelineBinding2((F2.c_2) component, view, (android.widget.ImageView) b[2], (android.widget.TextView) b[3], (android.widget.TextView) b[4], (androidx.constraintlayout.widget.ConstraintLayout) b[6], (android.widget.TextView) b[5], (android.widget.TextView) b[8], (android.widget.TextView) b[9], (TimelineStickyHeaderBinding) b[1], (com.quaranix.messenger.android.views.TimelineHeaderView) b[7], (android.widget.TextView) b[10], (com.google.android.flexbox.FlexboxLayout) b[11]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.three_common_item) {
            // This layout passes sViewsWithIds in the includes position and reads slots 2 to 4 as
            // bindings, each of which finish attaches to this one.
            Object[] b = BindingBase.mapBindings(component, view, 5, TimelineSharedEventBinding.sViewsWithIds, null); TimelineSharedEventBinding binding = new TimelineSharedEventBinding((app.binding.BindingComponent) component, view, (SharedEventItem) b[2], (CommentsItem) b[3], (PostCardBinding2) b[4]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.three_container_asset_detail) {
            // Four LinearLayouts go in the order 3, 4, 1, 2, so the constructor's first container
            // is slot 3.
            Object[] b = BindingBase.mapBindings(component, view, 5, null, FourContainerBinding.viewIdMap); FourContainerBinding binding = new FourContainerBinding((app.binding.BindingComponent) component, view, (android.widget.LinearLayout) b[3], (android.widget.LinearLayout) b[4], (android.widget.LinearLayout) b[1], (android.widget.LinearLayout) b[2]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.single_container_asset_detail) {
            Object[] b = BindingBase.mapBindings(component, view, 2, null, SingleContainerStateBinding.viewIdMap); SingleContainerStateBinding binding = new SingleContainerStateBinding((app.binding.BindingComponent) component, view, (android.widget.LinearLayout) b[1]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.view_generic_list_detail) {
            // Count 14, but ten slots are read (1, 2, 4, 5, 7, 8, 9, 10, 12, 13); slots 0, 3, 6
            // and 11 are not passed.
            Object[] b = BindingBase.mapBindings(component, view, 14, null, ItemDetailStateBinding.viewIdMap); ItemDetailStateBinding binding = new ItemDetailStateBinding((app.binding.BindingComponent) component, view, (android.widget.TextView) b[1], (androidx.appcompat.widget.AppCompatImageView) b[5], (com.google.android.flexbox.FlexboxLayout) b[8], (android.widget.TextView) b[2], (android.widget.TextView) b[12], (android.widget.TextView) b[4], (androidx.constraintlayout.widget.ConstraintLayout) b[7], (android.widget.FrameLayout) b[9], (android.widget.FrameLayout) b[10], (android.widget.TextView) b[13]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.compose_item) {
            Object[] b = BindingBase.mapBindings(component, view, 2, null, ComposeItemBinding.idToIndex); ComposeItemBinding binding = new ComposeItemBinding((F2.c_2) component, view, (androidx.constraintlayout.widget.ConstraintLayout) b[0], (androidx.compose.ui.platform.ComposeView) b[1]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.attachment_documents) {
            // Only slot 0 is read, as the custom AttachmentDocs view.
            Object[] b = BindingBase.mapBindings(component, view, 1, null, null); AttachmentDocsStateBinding binding = new AttachmentDocsStateBinding((app.binding.BindingComponent) component, view, (com.quaranix.messenger.android.views.AttachmentDocs) b[0]); return finish(binding, view, b);
        }
        if (layoutId == R.layout.two_button_pair) {
            // Buttons and text views alternate in slots 1 to 4 and are passed in index order;
            // slots 0 and 5 go unread.
            Object[] b = BindingBase.mapBindings(component, view, 6, null, ButtonPairStateBinding.viewIdMap); ButtonPairStateBinding binding = new ButtonPairStateBinding((app.binding.BindingComponent) component, view, (com.google.android.material.button.MaterialButton) b[1], (com.google.android.material.textview.MaterialTextView) b[2], (com.google.android.material.button.MaterialButton) b[3], (com.google.android.material.textview.MaterialTextView) b[4]); return finish(binding, view, b);
        }
        // An unknown id yields null, not an exception, so callers must check the result.
        return null;
    }

    /** A layout whose root is a merge: the binding of its first root. */
    public BindingBase getDataBinder(BindingComponent component, View[] views, int layoutId) {
        // image_button_bar is the one layout bound with all of its roots; every other id binds
        // views[0] through the single-view overload.
        if (layoutId == R.layout.image_button_bar) {
            return new ImageButtonRowBinding(views);
        }
        // An empty array gives null; with several roots, the roots after the first are ignored.
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    /** What a generated constructor does after taking its views: tag the root, adopt the includes, bind. */
    private static BindingBase finish(BindingBase binding, View root, Object[] views) {
        // For view_timeline_social_components, b[2] (ReactionsCommentsBinding) is attached as a
        // contained binding, while b[1] (a RelativeLayout) only has its tag checked.
        for (Object view : views) {
            // The root is left out here because its tag is cleared without condition after the
            // loop.
            if (view instanceof View && view != root) {
                Object tag = ((View) view).getTag();
                // Only String tags with the binding_ prefix are cleared; any other tag on a view
                // stays as it was.
                if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                    ((View) view).setTag(null);
                }
            } else if (view instanceof BindingBase) {
                // setContainedBinding links each nested binding that the casts above pulled from
                // the array to this binding.
                binding.setContainedBinding((BindingBase) view);
            }
        }
        // The root's old tag is cleared first, and setRootTag is then called with the root.
        root.setTag(null);
        binding.setRootTag(root);
        // invalidateAll runs last, after tags are cleared and nested bindings attached, so it acts
        // on the fully assembled binding.
        binding.invalidateAll();
        return binding;
    }
}
