package rxplugins

/** RxJava 2's RxJavaPlugins.onError: errors no observer can take. */
object ErrorSink {
    fun report(error: Throwable) = io.reactivex.plugins.RxJavaPlugins.onError(error)
}
