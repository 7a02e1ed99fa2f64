package app.streams

/** The downstream of a Single, the same as [rx.ResultObserver]; TaskRunnable kind 25 hands it an error. */
typealias ErrorObserver = rx.ResultObserver
