package q4

import androidx.paging.PagedList

/** paging's PagedList.Config.Builder under its shrunk names: c placeholders, c(n) page size, a() build. */
class y1_2 {
    private val builder = PagedList.Config.Builder()

    var c: Boolean = true
        set(value) {
            field = value
            builder.setEnablePlaceholders(value)
        }

    fun c(pageSize: Int): y1_2 = apply { builder.setPageSize(pageSize) }

    fun a(): PagedList.Config = builder.build()
}
