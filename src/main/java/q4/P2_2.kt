package q4

/** paging's SuspendingPagingSourceFactory (paging.PagingSourceFactory). */
typealias P2_2 = paging.PagingSourceFactory

/** paging's LivePagedList (paging.PagedListLiveData). */
typealias p0_2 = paging.PagedListLiveData
