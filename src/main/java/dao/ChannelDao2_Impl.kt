package dao

/** The Room implementation of ChannelDao2: the generated code is app.store.ChannelDao2 itself. */
typealias ChannelDao2_Impl = app.store.ChannelDao2
