package app.analytics

// Stand-in for Firebase measurement's user attribute (obfuscated): a user property [name] set by
// [origin] at [timestamp]; a null value clears it.

class UserAttribute(val timestamp: Long, private val value: Any?, val name: String?, val origin: String) {
    fun getValue(): Any? = value
}
