package androidx.lifecycle

/** AndroidX MutableLiveData under another shrunk name: the same adapter as [S_2]. */
open class Q_2<T> : S_2<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
