package mapping

/** androidx.arch's Function. */
typealias Mapper = androidx.arch.core.util.Function<Any?, Any?>
