package httputil

/** Headers whose values stay out of error messages (as OkHttp keeps them out). */
object HeaderUtils {
    fun isSensitiveHeader(name: String): Boolean =
        name.equals("Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)
}
