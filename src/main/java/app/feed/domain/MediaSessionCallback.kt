/*
 * Provides media-session callback logic for the playback service. Items added by a controller take
 * their URI from their media id, and the service's custom button layout is pushed to the session.
 */
package app.feed.domain

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Handles [MediaSession] callbacks for the [MediaPlaybackService].
 */
@OptIn(UnstableApi::class)
class MediaSessionCallback(private val service: MediaPlaybackService) {

    fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<List<MediaItem>> {
        // Each item is rebuilt with its media id as its URI, so a controller can send ids only.
        // The result comes back as an already completed future.
        return mediaItems.map { mediaItem ->
            mediaItem.buildUpon()
                .setUri(mediaItem.mediaId)
                .build()
        }.let { updatedMediaItems ->
            return Futures.immediateFuture(updatedMediaItems.toMutableList())
        }
    }

    fun updateCustomLayout(session: MediaSession, controller: MediaSession.ControllerInfo) {
        // An empty custom layout is skipped, leaving the session's current layout in place.
        if (!service.customLayout.isEmpty()) {
            service.mediaSession.setCustomLayout(service.customLayout)
        }
    }
}
