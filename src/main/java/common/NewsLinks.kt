package common

/** A news article named by a link: its id and where it lives (sender and app). */
data class NewsLink(val id: String, val senderId: String?, val appId: String?)

/** Reads news links such as `/pages/{sender}/apps/{app}/.../{id}` (the last segment is the id). */
object NewsLinks {
    fun parse(url: String): NewsLink {
        val segments = url.substringBefore('?').substringBefore('#').substringAfter("://").split('/').drop(1).filter { it.isNotEmpty() }
        fun after(name: String): String? = segments.indexOf(name).takeIf { it >= 0 && it + 1 < segments.size }?.let { segments[it + 1] }
        val senderId = after("pages") ?: after("communities") ?: after("senders")
        return NewsLink(segments.lastOrNull() ?: "", senderId, after("apps"))
    }
}
