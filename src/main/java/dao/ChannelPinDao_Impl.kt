package dao

/** The Room implementation of ChannelPinDao: the generated code is app.store.ChannelPinDao itself. */
typealias ChannelPinDao_Impl = app.store.ChannelPinDao
