package androidx.lifecycle

/** AndroidX MutableLiveData under another shrunk name: [e] observes, [l] sets the value. */
open class Q_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun l(value: T) = setValue(value)

    /** The value (getValue). */
    fun d(): T? = value
}
