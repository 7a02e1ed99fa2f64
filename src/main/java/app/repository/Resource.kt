package app.repository

/** A value being loaded: [Loading], then [Success] with the value or [Error] with the failure. */
sealed class Resource<out T> {
    abstract fun dataOrNull(): T?

    /** The loaded value; null while loading and after a failure. */
    open val data: T? get() = dataOrNull()
}

object Loading : Resource<Nothing>() {
    override fun dataOrNull(): Nothing? = null
}

data class Success<T>(override val data: T) : Resource<T>() {
    override fun dataOrNull(): T = data
}

data class Error(val error: Throwable) : Resource<Nothing>() {
    override fun dataOrNull(): Nothing? = null
}
