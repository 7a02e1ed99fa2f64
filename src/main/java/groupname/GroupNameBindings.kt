/*
 * Binds the group name screen's view-binding classes to the layout its activity has set. Each
 * binder is a stateless function object with one shared instance, and both bind the same root
 * view.
 */
package groupname

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import databinding.ActivityGroupNameBinding
import databinding.ViewDetailScreenToolbarBinding

/** Binds the group name screen's content. */
class GroupNameBindingInflater private constructor() : (Activity) -> ActivityGroupNameBinding {
    override fun invoke(activity: Activity) = ActivityGroupNameBinding.bind(content(activity))

    companion object {
        @JvmField
        val INSTANCE = GroupNameBindingInflater()
    }
}

/** Binds the toolbar the group name screen includes. */
class ToolbarBindingInflater private constructor() : (Activity) -> ViewDetailScreenToolbarBinding {
    override fun invoke(activity: Activity) = ViewDetailScreenToolbarBinding.bind(content(activity))

    companion object {
        @JvmField
        val INSTANCE = ToolbarBindingInflater()
    }
}

/**
 * The first child of the content frame is the root of the layout the activity set as its content.
 */
private fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
