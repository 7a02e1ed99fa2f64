package app.channel

import app.data.relations.ChannelMember
import com.quaranix.messenger.android.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/** The entries of a group chat's menu and their menu item ids. */
enum class ChannelMenuItem(val itemId: Int) {
    GROUP_DETAILS(R.id.menu_group_details),
    DELETE_CHANNEL(R.id.menu_leave_channel),
    MUTE_CHANNEL(R.id.menu_mute_channel),
    UNMUTE_CHANNEL(R.id.menu_unmute_channel),
    PIN_CHANNEL(R.id.menu_pin_channel),
    UNPIN_CHANNEL(R.id.menu_unpin_channel),
    JUMP_CHANNEL(R.id.menu_channel_attachments),
    ;

    /** Finds the entry of a menu item id. */
    class ItemIdMapping {
        fun itemFor(itemId: Int): ChannelMenuItem =
            values().firstOrNull { it.itemId == itemId } ?: throw IllegalArgumentException("No channel menu item $itemId")
    }

    companion object {
        val itemIdMapping = ItemIdMapping()

        fun itemIdOf(item: ChannelMenuItem): Int = item.itemId
    }
}

/** The names of [contacts] as the group chat's subline shows them, "+n" for the [all] left out. */
class ChannelNameFormatter {
    fun format(contacts: List<ChannelMember>, all: List<ChannelMember>): String {
        val names = contacts.joinToString(", ") { it.displayName }
        val rest = all.size - contacts.size
        return if (rest > 0) "$names +$rest" else names
    }
}

/** The view model as the resource of a leave call; getting it marks the chat as loading. */
class ViewModelSupplier(private val viewModel: ChatViewModel, private val kind: Int) : Supplier<ChatViewModel> {
    override fun get(): ChatViewModel {
        viewModel.loading.postValue(true)
        return viewModel
    }
}

/** Kind 1: the user [userId] leaves [channelId] on the server (off the main thread). */
class ChannelUserCall(
    private val viewModel: ChatViewModel,
    private val channelId: String,
    private val userId: String,
    private val kind: Int,
) {
    fun call(): Completable = Completable.fromAction {
        runBlocking { viewModel.leaveChannel(channelId, userId) }
    }.subscribeOn(Schedulers.io())
}

/** Adapts chat calls to Rx: kind 1 a ChannelUserCall as the source of Completable.using, kind 2 its cleanup. */
class RxFunctionAdapter(private val target: Any, private val kind: Int) :
    Function<ChatViewModel, CompletableSource>, Consumer<ChatViewModel> {
    override fun apply(viewModel: ChatViewModel): CompletableSource = (target as ChannelUserCall).call()

    override fun accept(viewModel: ChatViewModel) {
        (target as app.callbacks.ViewModelChannelCallback).run()
    }
}

/** Kind 12: once the user is no longer in the channel, its chat closes. */
class ChannelActivityCallback(private val activity: ChannelActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) activity.finish()
    }
}
