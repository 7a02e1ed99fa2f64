package util

/** Search filter text of the API's list calls. */
object DensityUtils {
    /** [base] and each chosen filter (`key=value`) joined with `&`; blank parts are left out. */
    fun buildFilter(base: String, filters: List<*>?): String =
        (listOf(base) + filters.orEmpty().map { it.toString() }).filter { it.isNotBlank() }.joinToString("&")
}
