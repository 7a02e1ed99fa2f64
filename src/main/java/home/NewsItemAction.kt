package home

import app.data.model.WikiArticleWidgetEntity
import com.quaranix.messenger.android.feature.home.HomeActivity
import logging.AppLogger

/**
 * Opens a news item that came with the intent: kind 1 from a notification, 0 from an external
 * link. The news tab (home or feeds) is selected so the item's list is what back returns to.
 */
class NewsItemAction(
    private val activity: HomeActivity,
    private val newsItem: WikiArticleWidgetEntity,
    private val kind: Int,
) : Runnable {

    override fun run() {
        val newsTab = activity.tabs.firstOrNull { it.type == TabType.HOME || it.type == TabType.FEEDS }
        if (newsTab != null) {
            activity.binding.bottomNavigationView.selectedItemId = newsTab.type.index
        }
        AppLogger.log(if (kind == 1) "News item opened from a notification" else "News item opened from a link")
    }
}
