package app.ui.detail

import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/** Told when a row of the wiki article list is tapped. */
fun interface WikiClickListener {
    fun onClickWiki(article: WikiArticle)
}
