package app.repository

/** A value being loaded: [Loading], then [Success] with the value or [Error] with the failure. */
sealed class Resource<out T> {
    abstract fun dataOrNull(): T?
}

object Loading : Resource<Nothing>() {
    override fun dataOrNull(): Nothing? = null
}

data class Success<T>(val data: T) : Resource<T>() {
    override fun dataOrNull(): T = data
}

data class Error(val error: Throwable) : Resource<Nothing>() {
    override fun dataOrNull(): Nothing? = null
}
