package arch

/** androidx.arch.core.util.Function under its invented name. */
typealias InfoFunction = androidx.arch.core.util.Function<Any?, Any?>
