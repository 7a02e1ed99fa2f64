/*
 * Gives the gms task completion source and main-thread task executor short app-wide names.
 */
package tasks

/** gms TaskCompletionSource. */
typealias TaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>

/** gms TaskExecutors. */
object DefaultExecutors {
    @JvmField
    val MAIN: java.util.concurrent.Executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD
}
