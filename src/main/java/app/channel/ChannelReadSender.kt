package app.channel

import com.quaranix.messenger.android.io.api.CoyoApiInterface

/** Sends the user's read marks of channels to the server through [api]. */
class ChannelReadSender(val api: CoyoApiInterface)
