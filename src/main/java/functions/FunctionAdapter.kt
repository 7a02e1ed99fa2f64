package functions

/** A block as Guava's Function, for the future transforms. */
class FunctionAdapter(private val block: (Any?) -> Any?, private val kind: Int) : com.google.common.base.Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = block(input)
}
