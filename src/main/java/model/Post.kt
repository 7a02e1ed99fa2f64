package model

/** A post (article) as its screen and the share sheet use it. */
data class Post(val id: String?, val headline: String?, val url: String?, val kind: String?)
