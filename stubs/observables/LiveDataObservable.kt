package observables

import androidx.lifecycle.S_2

/** Stand-in for CameraX's LiveDataObservable (camera-core is not served): values posted through a LiveData. */
class LiveDataObservable {
    val liveData = S_2<pipeline.ValueState<*>>()
}
