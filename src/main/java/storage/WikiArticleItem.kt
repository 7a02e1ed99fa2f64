package storage

import app.data.model.WikiArticleWidgetEntity

/** An article as a list shows it. */
data class WikiArticleItem(val article: WikiArticleWidgetEntity)
