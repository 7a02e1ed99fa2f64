package functions

/** RxJava 2's Function. */
typealias ValueMapper = io.reactivex.functions.Function<Any?, Any?>
