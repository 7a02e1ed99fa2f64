package D8

/** paging's DataSource of positions, the kind a DataSource.Factory (q4.b0_2) hands out. */
typealias s_2 = androidx.paging.DataSource<Int, Any>
