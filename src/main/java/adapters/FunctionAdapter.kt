package adapters

/** An app function as an RxJava Function (kind 19: the mapper of a Single's flatMap). */
typealias FunctionAdapter = app.channels.FunctionAdapter
