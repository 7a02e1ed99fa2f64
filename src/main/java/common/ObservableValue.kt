package common

/** util.ObservableValue under this package name too. */
typealias ObservableValue<T> = util.ObservableValue<T>
