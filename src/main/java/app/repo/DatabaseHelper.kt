package app.repo

/** A store of items whose notification subscription can be set. */
interface DatabaseHelper {
    fun setSubscribed(id: String, notification: Boolean)
}
