package app.compat

/** Maps the combined results of the monitored requests to nothing: only completion counts. */
class ResultMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(results: Any?): Any? = null
}
