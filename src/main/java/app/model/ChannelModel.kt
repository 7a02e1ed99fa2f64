package app.model

/** A channel as the UI holds it; [active] is false once the channel was left or closed. */
class ChannelModel(val active: Boolean?)
