package app.article

/** Scrolls the article screen to its top (kind 0). */
class ScrollRunnable(val fragment: app.ui.detail.ArticleFragment, val kind: Int) : Runnable {
    override fun run() = fragment.binding().scrollView.scrollTo(0, 0)
}
