package logcontext

/** A log context map (SLF4J's MDCAdapter) as the merged classes implement it. */
interface ContextMapAdapter {
    fun put(key: String?, value: String?)
    fun get(key: String?): String?
    fun remove(key: String?)
    fun clear()
    fun getCopyOfContextMap(): Map<*, *>?
    fun setContextMap(map: Map<*, *>)
}
