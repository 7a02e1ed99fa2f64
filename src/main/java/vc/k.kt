package vc

/** paging's PageKeyedDataSource.LoadInitialParams under its shrunk names: a the load size, b placeholders. */
class k(@JvmField val a: Int, @JvmField val b: Boolean)
