package app.data.model

/** A news (blog or wiki) article that a notification or a link opens: its id, title and address. */
data class WikiArticleWidgetEntity(
    val id: String = "",
    val title: String? = null,
    val url: String? = null,
    /** Whether the article is still published. */
    val isActive: Boolean = false,
    /** How many comments it has. */
    val count: Int = 0,
) : java.io.Serializable {
    companion object {
        /** No article. */
        @JvmField
        val instance = WikiArticleWidgetEntity()
    }
}
