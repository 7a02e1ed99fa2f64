/*
 * Logs playback errors from the player and asks the playback service's audio listener, if one is
 * set, to stop audio.
 */
package app.feed.domain

import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import app.core.Logger
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService

/**
 * Listens to [MediaPlaybackService] for any PlayBack exceptions
 */
@OptIn(UnstableApi::class)
class PlaybackErrorListener(private val service: MediaPlaybackService) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        Logger.error("Error Playing Audio:  " + error.cause)
        val audioListener =
            (service.audioListener)
        // Nothing is stopped when no audio listener is set. The stop keeps the notification
        // unminimized and is not marked as starting new audio.
        audioListener?.stopAudio(
            minimizeNotification = false,
            isNewAudioInitiated = false,
        )
    }
}
