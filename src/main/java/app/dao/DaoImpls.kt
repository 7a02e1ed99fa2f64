package app.dao

/*
 * The Room implementations that the shared insert callbacks (app.filedetails.ViewCallbackFunction,
 * kinds 14 and 17-28) are handed, under the names those callbacks give them; each is the store's DAO
 * of the table named beside it.
 */

/** `event`: the events of the user's calendar. */
typealias EventOccurrenceDaoImpl = app.store.EventDao

/** `file_details`: the files opened in the file details screen. */
typealias FileDetailsEntryDaoImpl = app.store.FileDetailsDao

/** `custom_translations`: the texts the tenant replaced, looked up by id. */
typealias LookupDaoImpl = app.store.CachedItemDao

/** `message`: the chat messages. */
typealias MessageDaoImpl = app.store.MessageDao

/** `poll_answer`: a poll widget's options with the user's votes. */
typealias ParticipationDaoImpl = app.store.PollAnswerDao

/** `attachment_download`: the first commit's AttachmentDownloadDao hands itself to kinds 22 and 23. */
typealias PollHistoryDaoImpl = app.store.AttachmentDownloadDao

/** `channel_contact`: the members of each channel, purged with a removed group channel (kind 14). */
typealias PollOptionDaoImpl = app.store.ChannelContactDao

/** NewsLikeDao: the liked news of the news widget. */
typealias ReactionDaoImpl = app.store.NewsLikeDao

/** `send_channel_read`: the channels the user has read. */
typealias ViewHistoryDaoImpl = app.store.ChannelPinDao
