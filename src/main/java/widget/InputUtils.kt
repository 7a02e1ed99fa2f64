package widget

/** A duration in milliseconds as minutes and seconds, e.g. 45000 -> "0:45". */
fun formatDuration(millis: Int): String {
    val seconds = maxOf(millis, 0) / 1000
    return "%d:%02d".format(seconds / 60, seconds % 60)
}
