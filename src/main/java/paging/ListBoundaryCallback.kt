package paging

/** Told when a paged list shows its first or its last loaded item. */
typealias ListBoundaryCallback<T> = androidx.paging.PagedList.BoundaryCallback<T>
