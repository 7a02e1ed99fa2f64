package Oh

import retrofit2.Converter

/** retrofit2's Converter with its convert under the shrunk name u. */
interface n_2 : Converter<Any?, Any?> {
    fun u(o: Any?): Any?

    override fun convert(value: Any?): Any? = u(value)
}
