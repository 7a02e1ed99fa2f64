package loading

/** paging's PagingSource.LoadParams of an offset-keyed source. */
typealias PageRequest = androidx.paging.PagingSource.LoadParams<Int>
