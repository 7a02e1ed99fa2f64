package release

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Releases an audio source when asked; returns a label of the release (CallbackToFutureAdapter's resolver). */
fun interface AudioSourceReleaser {
    fun onReleaseRequested(request: ReleaseRequest): Any
}

/** Completes the future of a release once it is done. */
typealias ReleaseRequest = CallbackToFutureAdapter.Completer<Any?>
