package tasks

/** androidx's future completer (resolve sets its value). */
typealias Completer = app.concurrent.ChainedFuture.Completer
