package app.util

/** androidx's Consumer of one value, as TaskRunnable's default kind calls it. */
typealias ValueConsumer = androidx.core.util.Consumer<Any?>
