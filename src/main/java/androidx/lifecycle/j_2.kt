package androidx.lifecycle

/**
 * lifecycle-livedata's CoroutineLiveData (internal there) under its shrunk name: [m] is its block
 * runner, dropped (app.paging.SwitchingAction's last kind) once the block is done.
 */
open class j_2 : MediatorLiveData<Any?>() {
    @JvmField
    var m: Any? = null
}
