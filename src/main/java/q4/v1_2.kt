package q4

import androidx.paging.PageKeyedDataSource

/**
 * paging's PageKeyedDataSource under its shrunk names: F loads the first page, B the page after a
 * key, C the page before one; [kind] is the value subclasses pass up.
 */
abstract class v1_2(val kind: Int) : PageKeyedDataSource<Any, Any>() {
    abstract fun B(params: P0.e_2, callback: b0_2)

    abstract fun C(params: P0.e_2, callback: b0_2)

    abstract fun F(params: vc.k, callback: b0_2)

    override fun loadInitial(params: LoadInitialParams<Any>, callback: LoadInitialCallback<Any, Any>) =
        F(vc.k(params.requestedLoadSize, params.placeholdersEnabled), b0_2.initial(callback))

    override fun loadAfter(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) =
        B(P0.e_2(params.key, params.requestedLoadSize), b0_2.adjacent(callback))

    override fun loadBefore(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) =
        C(P0.e_2(params.key, params.requestedLoadSize), b0_2.adjacent(callback))
}
