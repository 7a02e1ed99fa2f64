package app.player

import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.UnstableApi

/**
 * The Player members a subclass of [BasePlayer] does not give itself: those of a player with
 * nothing to play (media3's SimpleBasePlayer in its initial state: idle, empty playlist, no
 * commands available, so every command is ignored).
 */
@OptIn(UnstableApi::class)
abstract class IdlePlayer() : Player by EmptyPlayer()

@OptIn(UnstableApi::class)
private class EmptyPlayer : SimpleBasePlayer(Looper.getMainLooper()) {
    override fun getState(): State = State.Builder().build()
}
