/*
 * Provides the screen for a group channel, built on ChannelActivity. When the channel loads it
 * shows the channel name and a subline with as many contacts as fit the subline's width. Options
 * menu items are mapped to menu entries, which open details or attachments, toggle mute, or pin
 * and unpin through the view model. onPrepareOptionsMenu shows one entry of each mute and pin
 * pair, depending on the current flags and the feature checks.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Intent
import android.graphics.Rect
import android.view.Menu
import android.view.MenuItem
import app.channel.ChannelActivity
import app.channel.ChannelMenuItem
import app.channel.ChannelNameFormatter
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import model.ChannelWithContacts
import util.buildMenu
import util.hideKeyboard

@AndroidEntryPoint
class GroupChannelActivity : ChannelActivity() {

    /**
     * The formatter is created on the first channel load and reused after that.
     */
    private val viewModelLazy: Lazy<ChannelNameFormatter> = lazy { ChannelNameFormatter() }

    override fun onChannelLoaded(channelWithContacts: ChannelWithContacts) {
        super.onChannelLoaded(channelWithContacts)
        val fullNameCallback = channelWithContacts.channel.fullName

        binding.channelName.text = fullNameCallback
        // A null full name is passed to the chat box as an empty string.
        binding.chatBox.setChatPartnerName(fullNameCallback.orEmpty())

        val currentChannel = channelWithContacts.contacts
        val channelNameView = binding.channelNameSubline

        val mainScope = viewModelLazy.value
        // The width is read at load time; if the subline has not been laid out yet it is 0, and
        // the loop below then falls back to the first contact.
        val channelNameWidth = binding.channelNameSubline.width
        val textPaint = binding.channelNameSubline.paint

        // With no contacts, the subline is cleared.
        var sublineText = ""
        if (currentChannel.isNotEmpty()) {
            // Longest prefix of the contacts whose formatted text still fits into the subline
            val displayList = (0 until currentChannel.size)
                .map { currentChannel.subList(0, it + 1) }
                .reversed()
                .firstOrNull { contacts ->
                    val mutPrimaryInfo = mainScope.format(contacts, currentChannel)
                    val subRect = Rect()

                    textPaint.getTextBounds(mutPrimaryInfo, 0, mutPrimaryInfo.length, subRect)

                    subRect.right - subRect.left <= channelNameWidth
                }

            // With contacts [A, B, C], the prefixes [A, B, C], [A, B] and [A] are tried in that
            // order, and the first whose text bounds fit the width wins. If none fits, only the
            // first contact is formatted, even though its text is too wide.
            sublineText = mainScope.format(displayList ?: listOf(currentChannel[0]), currentChannel)
        }
        channelNameView.text = sublineText
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.buildMenu {
            menuInflater.inflate(R.menu.menu_group_channel, this)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // An IllegalArgumentException anywhere in this block hands the item to the superclass.
        // Entries that don't return inside the when, such as group details, reach the final true.
        try {
            val resValue = item.itemId
            when (ChannelMenuItem.itemIdMapping.itemFor(resValue)) {
                ChannelMenuItem.GROUP_DETAILS -> {
                    navigator.startActivity(Intent(navigator.context, ChannelGroupDetailsActivity::class.java).putExtra("channelId", channelId))
                }
                ChannelMenuItem.DELETE_CHANNEL -> {
                    updateTitle(true)
                    return true
                }
                ChannelMenuItem.MUTE_CHANNEL, ChannelMenuItem.UNMUTE_CHANNEL -> {
                    binding.chatBox.hideKeyboard()
                    // On success the menu is rebuilt so the mute and unmute entries swap
                    // visibility. Errors go to the chat's error handler, which shows them.
                    val onSuccess: (Any?) -> Unit = { invalidateOptionsMenu() }
                    val onError: (Throwable) -> Unit = { viewModel.errorHandler.handleError(it) }
                    viewModel.toggleMute(channelId).subscribe(onSuccess, onError)
                    return true
                }
                ChannelMenuItem.PIN_CHANNEL -> {
                    // Pinning runs as a coroutine on the view model, and the menu item returns at
                    // once without waiting for the result.
                    viewModel.launch { viewModel.pinChannel() }
                    return true
                }
                ChannelMenuItem.UNPIN_CHANNEL -> {
                    viewModel.launch { viewModel.unpinChannel() }
                    return true
                }
                ChannelMenuItem.JUMP_CHANNEL -> {
                    binding.chatBox.hideKeyboard()
                    navigator.startActivity(Intent(navigator.context, ChannelAttachmentsActivity::class.java).putExtra("channelId", channelId))
                    return true
                }
            }
        } catch (e: IllegalArgumentException) {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        // A null menu is left untouched. For each pair, at most one entry is visible: the mute
        // entries follow isFlagged and the pin entries follow isChannelOwner, and both entries are
        // hidden when the feature check fails.
        menu?.apply {
            findItem(ChannelMenuItem.itemIdOf(ChannelMenuItem.MUTE_CHANNEL)).apply {
                isVisible = !isFlagged && viewModel.features.canMute()
            }
            findItem(ChannelMenuItem.itemIdOf(ChannelMenuItem.UNMUTE_CHANNEL)).apply {
                isVisible = isFlagged && viewModel.features.canMute()
            }
            findItem(ChannelMenuItem.itemIdOf(ChannelMenuItem.PIN_CHANNEL)).apply {
                isVisible = !isChannelOwner && viewModel.features.canPin()
            }
            findItem(ChannelMenuItem.itemIdOf(ChannelMenuItem.UNPIN_CHANNEL)).apply {
                isVisible = isChannelOwner && viewModel.features.canPin()
            }
        }

        return true
    }

    /**
     * Here the layout step opens the group details screen for this channel.
     */
    override fun initializeLayout() {
        navigator.startActivity(Intent(navigator.context, ChannelGroupDetailsActivity::class.java).putExtra("channelId", channelId))
    }
}
