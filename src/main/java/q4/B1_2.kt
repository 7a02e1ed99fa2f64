package q4

/** paging's PagedList under its shrunk name. */
typealias B1_2 = androidx.paging.PagedList<*>
