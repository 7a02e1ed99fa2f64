package app.playback

/** The arguments of [app.player.BasePlayer.setPlaybackParameters]; its subclasses read none of them. */
class PlaybackArgs
