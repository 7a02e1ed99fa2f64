/*
 * Reads navigation arguments from SavedStateHandle, picks a feed kind from them and either
 * launches a loading task or fills feedItems directly. Each task receives the ViewModel itself,
 * and the personal timeline and personal apps tasks also share one list. Tasks run in
 * viewModelScope through the CoroutineScope override, so they are cancelled when the ViewModel is
 * cleared. Properties declared below the init block are set only after it has run.
 */
package com.quaranix.messenger.android.feature.home.news

import uuid.UuidProvider
import util.MixpanelManager
import util.ObservableValue
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comments.AppsRepository
import app.comments.HomepageRepository
import app.feed.domain.FeedType
import app.feed.domain.LoadEntityFeedTask
import app.feed.domain.LoadNotificationsTask
import app.feed.domain.LoadPersonalFeedTask
import app.feed.domain.RefreshFeedTask
import app.model.FieldData
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import features.FeatureManager
import repository.AnalyticsEventRepository
import repository.TranslationsRepository
import tabs.FeedTab

class FeedsViewModel(
    val featureManager : FeatureManager,
    dbDispatcher: CoroutineContext,
    val homepageRepository: HomepageRepository,
    val appsRepository: AppsRepository,
    translationsRepository: TranslationsRepository,
    private val mixpanelManager: MixpanelManager,
    private val analyticsEventRepository: AnalyticsEventRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), CoroutineScope {

    //region put all static variables and functionalities together
    companion object {
        /**
         * Holds six tab keys in a fixed order.
         */
        val FEED_TABS =
            listOf(
                "timeline", "blog", "file-library", "wiki", "content", "form",
            )
        /**
         * For the keys "all_apps", "page_info" and "community_info" this returns a new random UUID
         * on every call, so the same app gets a different id each time; any other key returns
         * app.id.
         */
        fun resolveAppId(app: AppResponse): String {
            val appId =
                when (app.key) {
                    "all_apps", "page_info", "community_info" ->
                        UuidProvider.random().toString()
                    else -> app.id
                }
            return appId
        }
    }
    //endregion

    val appSettings get() = featureManager.appSettings

    /**
     * Both timestamps start at 0 and are never written in this class.
     */
    var lastLoadTimestamp = 0L
    var lastRefreshTimestamp = 0L

    /**
     * orEmpty turns a missing argument into an empty string, so senderId is never null when used
     * as useCase below.
     */
    val senderId = savedStateHandle.get<String>("senderId").orEmpty()
    val senderName = savedStateHandle.get<String?>("senderName")
    val senderAvatar = savedStateHandle.get<String?>("senderAvatar")
    /**
     * When no feed type was passed, the screen falls back to the personal timeline.
     */
    val feedType = savedStateHandle.get<FeedType>("feedType")
        ?: FeedType.PERSONAL_TIMELINE
    val selectedFeedTab = savedStateHandle.get<FeedTab?>("selectedFeedTab")
    val appId = savedStateHandle.get<String?>("appId")
    val rootFolderId = savedStateHandle.get<String?>("rootFolderId")

    /**
     * LinkedHashMap keeps entries in insertion order; callers outside see only the read-only
     * feedState.
     */
    private val mutableFeedState = MutableStateFlow<Map<String, Any>>(LinkedHashMap())
    val feedState = mutableFeedState.asStateFlow()

    val hasMoreItems = ObservableValue<Boolean>()
    val feedItems = ObservableValue<List<AppResponse>>()

    init {

        // The personal timeline and personal apps tasks fill this list; the user profile branch
        // fills it inline.
        val appList = ArrayList<AppResponse>()
        when (feedType) {
            FeedType.PERSONAL_TIMELINE -> {
                val personalFeedTask = LoadPersonalFeedTask(this, appList)
                // Runs on dbDispatcher, combined with this ViewModel's scope context.
                launch(dbDispatcher, block = personalFeedTask)
            }
            FeedType.COMMUNITY_TIMELINE, FeedType.PAGE_INFO -> {
                val communityTask =
                    RefreshFeedTask(
                        this,
                    )
                launch(dbDispatcher, block = communityTask)
            }
            FeedType.USER_PROFILE -> {
                if (!this.featureManager.isProfileTimelineDisabled()) {
                    appList.add(
                        AppResponse(key = "timeline", isEnabled = true, useCase = senderId),
                    )
                }
                appList.add(
                    AppResponse(
                        key = "user_profile", isEnabled = true,
                        useCase = senderId,
                    ),
                )
                // With the profile timeline enabled the list holds timeline and user_profile, so
                // size 2 gives true; when it is disabled only user_profile remains, so size 1
                // gives false.
                hasMoreItems.value = appList.size >= 2
                feedItems.value = appList
            }
            FeedType.PERSONAL_APPS -> {
                val appsTask = LoadNotificationsTask(this, appList)
                // No dispatcher is given, so this runs on the viewModelScope default, the main
                // dispatcher.
                launch(block = appsTask)
            }
            FeedType.NOTIFICATIONS -> {
                feedItems.value = listOf(
                    AppResponse(key = "notifications"),
                )
            }
            else -> {}
        }
    }

    fun loadEntity(_schemaSettingsId: Long, _templateId: Long, entityId: String){
        // When the entity feed setting is off, nothing is launched.
        if (!featureManager.settings.isEntityFeedEnabled()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO, block = LoadEntityFeedTask(entityId, this, _schemaSettingsId, _templateId))
    }

    /**
     * A getter rather than a stored field, so launch works inside init before later properties
     * exist.
     */
    override val coroutineContext: CoroutineContext
        get() = this.viewModelScope.coroutineContext

    val translatedTitle =
        translationsRepository.getString(R.string.feed_title)
    val emptyMessageLiveData =
        translationsRepository.getStringLiveData(R.string.newsfeed_entities_empty)
    val errorMessageLiveData =
        translationsRepository.getStringLiveData(R.string.original_feed_error)
    val retryLabelLiveData =
        translationsRepository.getStringLiveData(R.string.try_again_button)

    @Keep
    data class MixPanelTrackingData(
        val submissionLimit: Boolean,
        val formAppState: ArrayList<String>?,
        val fieldsDataList: List<FieldData>)
}
