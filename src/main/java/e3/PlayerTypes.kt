package e3

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

/** media3's PlaybackParameters under its shrunk name. */
typealias L_2 = androidx.media3.common.PlaybackParameters

/** media3's Player.Listener as a player's listeners are added under this name. */
typealias O_2 = Player.Listener

/** media3's Player.Commands under its shrunk name. */
typealias Q_2 = Player.Commands

/** media3's Tracks under its shrunk name. */
typealias j0 = androidx.media3.common.Tracks

/** media3's AudioAttributes under its shrunk name. */
typealias d_2 = androidx.media3.common.AudioAttributes

/** media3's Player.Listener with the events ListenerSet hands it under their shrunk names. */
interface T_2 : Player.Listener {
    fun S(attributes: d_2) = onAudioAttributesChanged(attributes)

    fun M(tracks: j0) = onTracksChanged(tracks)

    fun P(cues: g3.c_2) = onCues(cues)

    fun z(metadata: MediaMetadata) = onPlaylistMetadataChanged(metadata)

    fun C(parameters: L_2) = onPlaybackParametersChanged(parameters)
}
