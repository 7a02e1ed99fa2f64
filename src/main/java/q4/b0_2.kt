package q4

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

/**
 * paging's DataSource.Factory merged with PageKeyedDataSource's load callbacks under shrunk names:
 * d() is create(), m(data, key) a later page's result, k(prevKey, nextKey, data) the first page's, l(list) a differ's new list.
 */
abstract class b0_2 : DataSource.Factory<Int, Any>() {
    open fun d(): DataSource<Int, Any> = throw UnsupportedOperationException("not a data source factory")

    override fun create(): DataSource<Int, Any> = d()

    open fun m(data: List<*>, adjacentKey: Any?): Unit = throw UnsupportedOperationException("not a load callback")

    open fun k(previousKey: Any?, nextKey: Any?, data: List<*>): Unit = throw UnsupportedOperationException("not an initial load callback")

    /** AsyncPagedListDiffer.submitList: a list differ's new list. */
    open fun l(list: List<Any?>): Unit = throw UnsupportedOperationException("not a list differ")

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun initial(callback: PageKeyedDataSource.LoadInitialCallback<Any, Any>): b0_2 = object : b0_2() {
            override fun k(previousKey: Any?, nextKey: Any?, data: List<*>) =
                callback.onResult(data as List<Any>, previousKey, nextKey)
        }

        @Suppress("UNCHECKED_CAST")
        fun adjacent(callback: PageKeyedDataSource.LoadCallback<Any, Any>): b0_2 = object : b0_2() {
            override fun m(data: List<*>, adjacentKey: Any?) = callback.onResult(data as List<Any>, adjacentKey)
        }
    }
}
