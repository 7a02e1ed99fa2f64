package app.fetch

/** Fetches the articles a list shows (SwitchedFunction kinds 5 and 6); [clear] empties the list. */
interface ArticleFetcher {
    fun clear()

    fun fetch(first: Any?, second: Any?): Any?
}
