package s

/** androidx.arch's Function over a page of rows, as DataSource.mapByPage takes it. */
typealias a_2 = androidx.arch.core.util.Function<List<Any>, List<Any>>
