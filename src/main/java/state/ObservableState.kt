package state

/** A value that changes and can be observed. */
typealias ObservableState<T> = androidx.lifecycle.LiveData<T>
