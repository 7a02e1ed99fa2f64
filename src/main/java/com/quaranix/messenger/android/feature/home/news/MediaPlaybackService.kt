package com.quaranix.messenger.android.feature.home.news

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.feed.domain.MediaSessionCallback
import app.feed.domain.PlaybackErrorListener
import com.google.common.util.concurrent.ListenableFuture

/** What plays audio for the app and stops it when told (the player's error listener does). */
interface AudioListener {
    fun stopAudio(minimizeNotification: Boolean, isNewAudioInitiated: Boolean)
}

/**
 * Plays the app's audio and video items (media3 ExoPlayer) in a media session that controllers
 * reach; a playback error goes to [PlaybackErrorListener], which stops the audio.
 */
@OptIn(UnstableApi::class)
class MediaPlaybackService : MediaSessionService() {
    lateinit var player: ExoPlayer
    lateinit var mediaSession: MediaSession
    var customLayout: List<CommandButton> = emptyList()

    /** Stops playback and drops the items; a new audio keeps the session's notification. */
    var audioListener: AudioListener? = object : AudioListener {
        override fun stopAudio(minimizeNotification: Boolean, isNewAudioInitiated: Boolean) {
            player.stop()
            if (!isNewAudioInitiated) player.clearMediaItems()
            if (minimizeNotification) pauseAllPlayersAndStopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).build()
        player.addListener(PlaybackErrorListener(this))
        val callback = MediaSessionCallback(this)
        mediaSession = MediaSession.Builder(this, player)
            .setCallback(object : MediaSession.Callback {
                override fun onAddMediaItems(
                    mediaSession: MediaSession,
                    controller: MediaSession.ControllerInfo,
                    mediaItems: MutableList<MediaItem>,
                ): ListenableFuture<List<MediaItem>> = callback.onAddMediaItems(mediaSession, controller, mediaItems)

                override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {
                    callback.updateCustomLayout(session, controller)
                }
            })
            .build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession = mediaSession

    override fun onDestroy() {
        mediaSession.release()
        player.release()
        super.onDestroy()
    }
}
