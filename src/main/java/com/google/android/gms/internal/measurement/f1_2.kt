package com.google.android.gms.internal.measurement

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import app.channels2.ChannelCountUpdater
import app.selection.SelectionSet

/**
 * A merged helper picked by [kind]. Kind 14: the action mode of the channel list while channels
 * are selected: its title is the count, its one action marks the selected channels as read.
 */
class f1_2(
    val kind: Int,
    val owner: Any?,
    val argument: Any?,
    val flag: Boolean,
) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        if (kind != 14) return false
        menu.add(Menu.NONE, MARK_AS_READ, Menu.NONE, (owner as ChannelCountUpdater).markAsReadText())
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        if (kind != 14) return false
        val selection = argument as SelectionSet?
        mode.title = (selection?.size() ?: 0).toString()
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (kind != 14 || item.itemId != MARK_AS_READ) return false
        (owner as ChannelCountUpdater).markSelectedAsRead()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        if (kind == 14) (owner as ChannelCountUpdater).onActionModeClosed()
    }

    /** Kind 3: the uploader a measurement service [owner] keeps (nothing of it is called). */
    constructor(owner: Any?, kind: Int) : this(kind, owner, null, false)

    private var bound: Any? = null

    /**
     * Kind 15: a screen's view binding as a delegated property: built once by [argument] (a
     * function of the activity [owner]) on first read.
     */
    fun w(thisRef: Any?, property: kotlin.reflect.KProperty<*>): Any {
        @Suppress("UNCHECKED_CAST")
        return bound ?: (argument as (android.app.Activity) -> Any)(owner as android.app.Activity).also { bound = it }
    }

    companion object {
        const val MARK_AS_READ = 1
    }
}
