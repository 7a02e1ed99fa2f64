package livedata

/** A value screens observe (MutableLiveData; l sets it). */
typealias ObservableValue<T> = androidx.lifecycle.S_2<T>
