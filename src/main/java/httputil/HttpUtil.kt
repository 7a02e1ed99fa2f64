/*
 * Returns a read-only copy, so later changes to the source list never show through.
 */
package httputil

/** okhttp's toImmutableList. */
object HttpUtil {
    fun <T> toImmutableList(list: List<T>): List<T> = java.util.Collections.unmodifiableList(ArrayList(list))
}
