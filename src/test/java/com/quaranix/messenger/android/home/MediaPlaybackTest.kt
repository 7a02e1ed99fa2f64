/*
 * Starts MediaPlaybackService under Robolectric, connects a media3 MediaController to its session,
 * and plays a URL with no file behind it on StandIn's server. A listener records the first URI the
 * service's player loads. The test then advances the main looper's paused clock in steps until the
 * player's item list empties, and checks that the player ended idle and not playing.
 */
package com.quaranix.messenger.android.home

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService
import com.quaranix.messenger.android.network.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaPlaybackTest {

    @Test
    fun mediaGoesThroughTheSessionAndAPlaybackErrorReachesTheErrorListenerWhichStopsTheAudio() {
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()
        val player = service.player
        val connecting = MediaController.Builder(RuntimeEnvironment.getApplication(), service.mediaSession.token).buildAsync()
        // The loop idles the main looper until the connection future completes, so get() below
        // returns at once.
        while (!connecting.isDone) shadowOf(Looper.getMainLooper()).idle()
        val controller = connecting.get()
        var loaded: String? = null
        player.addListener(object : Player.Listener {
            // The elvis keeps only the first URI, so later transitions cannot overwrite it.
            override fun onMediaItemTransition(item: MediaItem?, reason: Int) { loaded = loaded ?: item?.localConfiguration?.uri?.toString() }
        })
        // A controller hands only the media id; the session's callback makes it the item's uri.
        // The stand-in has no such file: the load fails with 404
        val url = "https://${StandIn.server.host()}/api/files/no-such-file/content"
        controller.setMediaItem(MediaItem.Builder().setMediaId(url).build())
        controller.prepare()
        controller.play()
        shadowOf(Looper.getMainLooper()).idle()
        // The player's own thread waits on the (paused) clock: let it run, retries included
        val deadline = System.currentTimeMillis() + 20_000
        // The loop ends when the player has no items left or after 20 seconds of wall time. Each
        // pass advances the clock 200 ms and sleeps 20 ms so the player thread can act.
        while (player.mediaItemCount > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(20)
        }
        // The loaded URI equals the media id, which shows that the session's callback turned the
        // id into the item's uri.
        assertEquals(url, loaded)
        // After the failed load the player is expected to have no items, to be in STATE_IDLE and
        // not to be playing.
        assertEquals(0, player.mediaItemCount)
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertTrue(!player.isPlaying)
    }
}
