package tasks

import app.callback.AudioSourceHolder
import release.ReleaseRequest

/** Kind 14: releases the audio source and completes the release's future (with its failure, if any). */
class ReleaseTask(val kind: Int, val holder: AudioSourceHolder, val request: ReleaseRequest) : Runnable {
    override fun run() {
        try {
            holder.release()
            request.set(null)
        } catch (e: Throwable) {
            request.setException(e)
        }
    }
}
