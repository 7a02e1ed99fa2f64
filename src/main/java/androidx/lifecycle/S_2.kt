package androidx.lifecycle

/** AndroidX MutableLiveData under its shrunk name: [e] observes, [l] sets the value, [d] reads it, [j] observes it for good. */
open class S_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun l(value: T) = setValue(value)

    fun d(): T? = value

    fun j(observer: Observer<in T>) = observeForever(observer)
}
