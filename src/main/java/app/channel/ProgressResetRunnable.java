/*
 * Posted task that sets a seek bar back to 0; AudioSeekBarListener posts it with flag 0 or 1.
 */
package app.channel;

import android.widget.SeekBar;

public final class ProgressResetRunnable implements Runnable {
    public final int flags;
    public final SeekBar seekBar;

    public ProgressResetRunnable(SeekBar seekBar, int flags) {
        this.flags = flags;
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        // Both flag values run the same reset, and a null bar is left alone.
        switch (this.flags) {
            case 0:
                if (this.seekBar != null) {
                    this.seekBar.setProgress(0);
                    return;
                }
                return;
            default:
                if (this.seekBar != null) {
                    this.seekBar.setProgress(0);
                    return;
                }
                return;
        }
    }
}
