package binding

import model.ChannelMessage

/** A chat row's binding: the message it shows. */
class MessageBinding {
    @JvmField
    var message: ChannelMessage? = null
}
