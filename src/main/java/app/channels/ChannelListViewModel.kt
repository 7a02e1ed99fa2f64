/*
 * A view model for the channel list that hands all eight dependencies unchanged to
 * BaseChannelsViewModel. It adds a nullable search query, a disposables field and a state holder
 * of ChannelFragment values, and its override of d first runs the base d and then calls c on
 * disposables.
 */
package app.channels

import androidx.lifecycle.S_2
import androidx.lifecycle.SavedStateHandle
import cd.a_2
import channeldata.ChannelsRepository
import db.ChannelDao
import db.UnreadMessageCountDao
import errorhandling.ErrorHandler
import prefs.SharedPrefsStorage
import translations.TranslationsRepository
import Zc.o_2

class ChannelListViewModel(
    mainScheduler: o_2,
    channelsRepository: ChannelsRepository,
    errorHandler: ErrorHandler,
    sharedPrefsStorage: SharedPrefsStorage,
    channelDao: ChannelDao,
    unreadMessageCountDao: UnreadMessageCountDao,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle
) : BaseChannelsViewModel(
    mainScheduler,
    channelsRepository,
    errorHandler,
    sharedPrefsStorage,
    channelDao,
    unreadMessageCountDao,
    translationsRepository,
    savedStateHandle
) {

    var searchQuery: String? = null
    val disposables = a_2(0)
    val state = S_2<ChannelFragment>()

    init {
        // ChannelFragment.NONE is handed to state.l while the view model is being built, before
        // any caller can reach the state.
        state.l(ChannelFragment.NONE)
    }

    override fun d() {
        super.d(); disposables.c()
    }
}
