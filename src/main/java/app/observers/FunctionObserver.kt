package app.observers

/** The LiveData observer that hands each value to a function. */
typealias FunctionObserver = observers.FunctionObserver
