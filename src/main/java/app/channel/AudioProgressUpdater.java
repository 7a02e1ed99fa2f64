/*
 * Applies one of four audio view updates chosen by flags: paused state with time left, playing
 * state, cleared progress, or a reset to the full length. Every path casts the fragment's
 * contentView to AudioView, so that view must be one when this runs.
 */
package app.channel;

import widget.AudioView;
import widget.InputUtilsKt;

public final class AudioProgressUpdater implements Runnable {
    public final int flags;
    public final ChatFragment fragment;

    public AudioProgressUpdater(ChatFragment party, int flags) {
        this.flags = flags;
        this.fragment = party;
    }

    @Override
    public final void run() {
        switch (this.flags) {
            // Progress follows the player position and the text shows the time left: at 15000 ms
            // of a 60000 ms track, formatDuration gets 45000. Visibility 8 is View.GONE and 0 is
            // View.VISIBLE.
            case 0:
                ((AudioView) this.fragment.contentView).getAudioProgress().setProgress(((AudioView) this.fragment.contentView).getMediaPlayer().getCurrentPosition());
                ((AudioView) this.fragment.contentView).getMessageData().setText(InputUtilsKt.formatDuration(((AudioView) this.fragment.contentView).getMediaPlayer().getDuration() - ((AudioView) this.fragment.contentView).getMediaPlayer().getCurrentPosition()));
                ((AudioView) this.fragment.contentView).getPauseButton().setVisibility(8);
                ((AudioView) this.fragment.contentView).getPlayButton().setVisibility(0);
                return;
            case 1:
                ((AudioView) this.fragment.contentView).getPlayButton().setVisibility(8);
                ((AudioView) this.fragment.contentView).getPauseButton().setVisibility(0);
                return;
            case 2:
                ((AudioView) this.fragment.contentView).getAudioProgress().setProgress(0);
                return;
            // Any other flag shows the whole duration and the play button, with the bar back at 0.
            default:
                ((AudioView) this.fragment.contentView).getMessageData().setText(InputUtilsKt.formatDuration(((AudioView) this.fragment.contentView).getMediaPlayer().getDuration()));
                ((AudioView) this.fragment.contentView).getPlayButton().setVisibility(0);
                ((AudioView) this.fragment.contentView).getPauseButton().setVisibility(8);
                ((AudioView) this.fragment.contentView).getAudioProgress().setProgress(0);
        }
    }
}
