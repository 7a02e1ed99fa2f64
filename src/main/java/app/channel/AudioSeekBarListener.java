/*
 * Links the audio seek bar to the player of the fragment's AudioView: a drag pauses playback and
 * marks it for resuming, and letting go seeks to the bar position.
 */
package app.channel;

import android.view.View;
import android.widget.SeekBar;

import widget.AudioView;

public final class AudioSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    public final ChatFragment view;

    public AudioSeekBarListener(ChatFragment view) {
        this.view = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        View view = this.view.contentView;
        // Before the player is ready, or at 0 while stopped, the bar is set back to 0 through a
        // posted ProgressResetRunnable.
        if (!ChatFragment.isPlayerReady(this.view)) {
            ((AudioView) view).post(new ProgressResetRunnable(seekBar, 0));
        } else if (progress == 0 && !((AudioView) view).getMediaPlayer().isPlaying()) {
            ((AudioView) view).post(new ProgressResetRunnable(seekBar, 1));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        View view = this.view.contentView;
        if (((AudioView) view).getMediaPlayer().isPlaying()) {
            this.view.resumeAfterSeek = true;
            ((AudioView) view).getMediaPlayer().pause();
            ((AudioView) view).post(new AudioProgressUpdater(this.view, 0));
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // AudioProgressUpdater fills the bar from getCurrentPosition, so its progress is in the
        // player's milliseconds and goes straight to seekTo; a null bar seeks to 0.
        if (ChatFragment.isPlayerReady(this.view)) {
            ((AudioView) this.view.contentView).getMediaPlayer().seekTo(seekBar != null ? seekBar.getProgress() : 0);
        }
    }
}
