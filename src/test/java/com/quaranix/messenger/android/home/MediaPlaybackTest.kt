package com.quaranix.messenger.android.home

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService
import com.quaranix.messenger.android.network.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaPlaybackTest {

    @Test
    fun aPlaybackErrorReachesTheErrorListenerWhichStopsTheAudio() {
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()
        val player = service.player
        // The stand-in has no such file: the load fails with 404
        player.setMediaItem(MediaItem.fromUri("https://${StandIn.server.host()}/api/files/no-such-file/content"))
        player.prepare()
        player.play()
        // The player's own thread waits on the (paused) clock: let it run, retries included
        val deadline = System.currentTimeMillis() + 20_000
        while (player.mediaItemCount > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertEquals(0, player.mediaItemCount)
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertTrue(!player.isPlaying)
    }
}
