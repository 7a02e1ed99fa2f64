package app.channels

import Zc.o_2
import androidx.lifecycle.SavedStateHandle
import channeldata.ChannelsRepository
import db.ChannelDao
import db.UnreadMessageCountDao
import errorhandling.ErrorHandler
import prefs.SharedPrefsStorage
import translations.TranslationsRepository

/** What a channel list's view model works with. */
abstract class BaseChannelsViewModel(
    val mainScheduler: o_2,
    val channelsRepository: ChannelsRepository,
    val errorHandler: ErrorHandler,
    val sharedPrefsStorage: SharedPrefsStorage,
    val channelDao: ChannelDao,
    val unreadMessageCountDao: UnreadMessageCountDao,
    translationsRepository: TranslationsRepository,
    val savedStateHandle: SavedStateHandle,
) : core.BaseViewModel(translationsRepository)

/** The state of a channel list; NONE before anything is shown. */
enum class ChannelFragment { NONE }
