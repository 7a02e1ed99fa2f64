package app.feed.domain

import com.quaranix.messenger.android.feature.home.news.FeedsViewModel
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** Publishes the pages of a feed: several pages get the tab bar. */
private fun FeedsViewModel.publish(pages: List<AppResponse>) {
    hasMoreItems.postValue(pages.size >= 2)
    feedItems.postValue(pages)
}

/** The personal feed: the timeline (when on) followed by the user's homepages. */
class LoadPersonalFeedTask(
    private val viewModel: FeedsViewModel,
    private val pages: ArrayList<AppResponse>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!viewModel.featureManager.isProfileTimelineDisabled()) {
            pages.add(AppResponse(key = "timeline", isEnabled = true, useCase = viewModel.senderId))
        }
        try {
            pages.addAll(viewModel.homepageRepository.getHomepages())
        } catch (e: Exception) {
            Timber.w(e, "Homepages could not be loaded")
        }
        viewModel.publish(pages)
    }
}

/** A community's or page's feed: its apps, from the server. */
class RefreshFeedTask(private val viewModel: FeedsViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pages = try {
            viewModel.appsRepository.getApps(viewModel.senderId).filter { it.key in FeedsViewModel.FEED_TABS }
        } catch (e: Exception) {
            Timber.w(e, "Apps of %s could not be loaded", viewModel.senderId)
            emptyList()
        }
        viewModel.publish(pages)
    }
}

/** The signed-in user's own apps (feed type PERSONAL_APPS). */
class LoadNotificationsTask(
    private val viewModel: FeedsViewModel,
    private val pages: ArrayList<AppResponse>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            pages.addAll(viewModel.appsRepository.getApps(viewModel.featureManager.userId))
        } catch (e: Exception) {
            Timber.w(e, "Personal apps could not be loaded")
        }
        viewModel.publish(pages)
    }
}

/** The feed of one entity: its apps, published once loaded. */
class LoadEntityFeedTask(
    private val entityId: String,
    private val viewModel: FeedsViewModel,
    private val schemaSettingsId: Long,
    private val templateId: Long,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pages = try {
            viewModel.appsRepository.getApps(entityId)
        } catch (e: Exception) {
            Timber.w(e, "Entity %s (schema %d, template %d) could not be loaded", entityId, schemaSettingsId, templateId)
            emptyList()
        }
        viewModel.publish(pages)
    }
}
