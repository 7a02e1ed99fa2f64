package app.mentions

/** Finds the people a text mentions: each `@` followed by a contact id. */
object MentionParser {
    private val MENTION = Regex("(?<![\\w@])@([A-Za-z0-9][A-Za-z0-9_.-]*)")

    /** The mentioned ids in the order they first appear, each once. */
    @JvmStatic
    fun extractMentionIds(text: String): List<String> =
        MENTION.findAll(text).map { it.groupValues[1].trimEnd('.', '-') }.distinct().toList()
}
