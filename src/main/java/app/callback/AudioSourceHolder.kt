package app.callback

import android.media.AudioRecord
import java.util.concurrent.Executor

/** The microphone's recorder with the executor its work runs on. */
class AudioSourceHolder(val executor: Executor, var audioRecord: AudioRecord?) {
    /** Stops and frees the recorder. */
    fun release() {
        audioRecord?.let {
            if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) it.stop()
            it.release()
        }
        audioRecord = null
    }
}
