package app.util

import androidx.lifecycle.S_2

/** A screen state held as LiveData; [i] sets it. */
open class StateLiveData<T> : S_2<T>() {
    fun i(value: T) = setValue(value)
}
