package app.store

import app.ui.detail.ArticleFragment

/** Tells the article screen of a revision of app [appId]'s article after [revisionNumber] (event 7). */
class RevisionObserver(val fragment: ArticleFragment, val revisionNumber: Int?, val appId: String?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (value != revisionNumber) fragment.onEvent(7, value)
        return Unit
    }
}
