package app.analytics

// Stand-in for Firebase measurement's local store (obfuscated; an SQLite file there): the user
// properties and conditional properties of each app, kept in memory.

class Database {
    /** One stored property: [appId]'s [name] set by [origin] to [value]. */
    class Property(val appId: String, val origin: String, val name: String, val value: Any?)

    val userProperties = ArrayList<Property>()
    val conditionalProperties = ArrayList<Property>()

    /** The user properties of [appId]. */
    fun queryAppProperties(appId: String): List<Property> = synchronized(this) {
        userProperties.filter { it.appId == appId }
    }

    /** [appId]'s conditional properties set by [origin] whose names start with [namePrefix] (null or empty: any). */
    fun queryProperties(appId: String?, origin: String?, namePrefix: String?): List<Property> = synchronized(this) {
        conditionalProperties.filter { it.matches(appId, origin, namePrefix) }
    }

    /** Like [queryProperties], over the user properties. */
    fun queryPropertyRecords(appId: String?, origin: String?, namePrefix: String?): List<Property> = synchronized(this) {
        userProperties.filter { it.matches(appId, origin, namePrefix) }
    }

    private fun Property.matches(appId: String?, origin: String?, namePrefix: String?) =
        this.appId == appId && (origin.isNullOrEmpty() || this.origin == origin) &&
            (namePrefix.isNullOrEmpty() || name.startsWith(namePrefix))
}
