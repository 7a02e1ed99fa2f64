package model

import com.quaranix.messenger.android.feature.widgets.model.BlogArticleUiModel

/** The articles a recommended-articles widget shows. */
data class BlogArticlesWidgetUiModel(val articles: List<BlogArticleUiModel>)
