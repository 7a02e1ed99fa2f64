package channeldb

import javax.inject.Inject
import session.SessionHolder

/** Reads a pushed channel status for the signed-in user ([session]). */
class ChannelStatusUpdatedResponseConverter @Inject constructor(val session: SessionHolder)
