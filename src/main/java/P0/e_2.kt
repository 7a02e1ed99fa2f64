package P0

/** paging's PageKeyedDataSource.LoadParams under its shrunk names: a the key, b the load size. */
class e_2(@JvmField val a: Any, @JvmField val b: Int)
