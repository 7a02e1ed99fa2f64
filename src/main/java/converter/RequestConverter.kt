package converter

/** Retrofit's request-body Converter; [serializeBody] is its convert. */
interface RequestConverter : retrofit2.Converter<Any?, Any?> {
    fun serializeBody(value: Any?): Any?

    override fun convert(value: Any?): Any? = serializeBody(value)
}
