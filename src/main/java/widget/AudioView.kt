/*
 * A horizontal row of play, pause, seek bar and label around its own MediaPlayer; nothing here
 * links them, so callers wire up playback.
 */
package widget

import android.content.Context
import android.media.MediaPlayer
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/** A voice message's player: play and pause buttons, the progress bar and the time left. */
class AudioView(context: Context) : LinearLayout(context) {
    val mediaPlayer = MediaPlayer()
    val playButton = ImageButton(context).apply { setImageResource(android.R.drawable.ic_media_play) }
    val pauseButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_media_pause)
        // Pause starts hidden, so only play shows at first.
        visibility = GONE
    }
    val audioProgress = SeekBar(context)
    val messageData = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(playButton)
        addView(pauseButton)
        // Width 0 with weight 1 makes the seek bar fill the leftover space.
        addView(audioProgress, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(messageData)
    }
}
