package app.ui.binding

import android.view.View

/** A comment row's binding (comment_item). */
typealias CommentItemBinding = CommentBinding

/** A screen header's binding: the toolbar with its title. */
typealias HeaderBinding = ToolbarBinding

/** The timeline header's binding (the signed-in user's avatar and the composer's hint). */
typealias PostHeaderBinding = com.quaranix.messenger.android.databinding.PostHeaderBinding

/** The composer's binding. */
typealias CreateTimelineItemBinding = databinding.ActivityCreateTimelineItemBinding

/** A list's three states: empty, rows, failed. */
class StateViewsBinding(val root: View, val emptyView: View, val contentView: View, val errorView: View)
