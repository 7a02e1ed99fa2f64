package Od

/** kotlin's CollectionsKt under its shrunk name. */
object I_2 {
    @JvmStatic
    fun <T> single(list: List<T>): T = list.single()
}
