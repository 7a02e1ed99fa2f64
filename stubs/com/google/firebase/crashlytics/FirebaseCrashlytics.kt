// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics is not
// served by the registry). Keeps the custom keys, log lines and recorded exceptions in memory
// instead of sending crash reports.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val customKeys: MutableMap<String, String> = LinkedHashMap()
    val logs: MutableList<String> = ArrayList()
    val recorded: MutableList<Throwable> = ArrayList()
    var collectionEnabled: Boolean = true
        private set
    var userId: String? = null
        private set

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun setCustomKey(key: String, value: Boolean) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Int) = setCustomKey(key, value.toString())

    fun log(message: String) {
        logs.add(message)
    }

    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
