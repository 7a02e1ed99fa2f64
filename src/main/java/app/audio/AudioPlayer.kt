package app.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/** Plays voice messages of a chat, one at a time. */
class AudioPlayer(private val context: Context) {
    private var player: MediaPlayer? = null

    fun play(uri: Uri) {
        stop()
        player = MediaPlayer.create(context, uri)?.also { it.start() }
    }

    fun stop() {
        player?.release()
        player = null
    }
}
