package serializers

import kotlinx.serialization.KSerializer

object ActiveLanguagesSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.ActiveLanguages> = com.quaranix.messenger.android.io.model.receive.ActiveLanguages.serializer()
}

object AppIdResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.AppIdResponse> = com.quaranix.messenger.android.io.model.receive.AppIdResponse.serializer()
}

object AppNavigationSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.AppNavigation> = com.quaranix.messenger.android.io.model.receive.AppNavigation.serializer()
}

object CommentCreatedWebSocketResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse.Created> = com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse.Created.serializer()
}

object CommentDeletedWebSocketResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse.Deleted> = com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse.Deleted.serializer()
}

object CommentLikeWebSocketResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse> = com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse.serializer()
}

object CommentReportedWebSocketResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse.Reported> = com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse.Reported.serializer()
}

object DividerWidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.DividerWidgetSettingsResponse> = com.quaranix.messenger.android.io.model.receive.DividerWidgetSettingsResponse.serializer()
}

object DownloadWidgetDataResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.DownloadWidgetDataResponse> = com.quaranix.messenger.android.io.model.receive.DownloadWidgetDataResponse.serializer()
}

object DownloadsWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.DownloadsWidgetResponse> = com.quaranix.messenger.android.io.model.receive.DownloadsWidgetResponse.serializer()
}

object DownloadsWidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.DownloadsWidgetSettingsResponse> = com.quaranix.messenger.android.io.model.receive.DownloadsWidgetSettingsResponse.serializer()
}

object FirebasePayloadSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.FirebasePayload> = com.quaranix.messenger.android.io.model.receive.FirebasePayload.serializer()
}

object ForbiddenErrorPollWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.ForbiddenErrorPollWidgetResponse> = com.quaranix.messenger.android.io.model.receive.ForbiddenErrorPollWidgetResponse.serializer()
}

object ForbiddenErrorResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.ForbiddenErrorResponse> = com.quaranix.messenger.android.io.model.receive.ForbiddenErrorResponse.serializer()
}

object GlobalSearchGroupedResultResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.GlobalSearchGroupedResultResponse> = com.quaranix.messenger.android.io.model.receive.GlobalSearchGroupedResultResponse.serializer()
}

object LanguagesResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.LanguagesResponse> = com.quaranix.messenger.android.io.model.receive.LanguagesResponse.serializer()
}

object LatestBlogArticleResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse> = com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse.serializer()
}

object LatestBlogArticlesWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetResponse> = com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetResponse.serializer()
}

object LatestBlogArticlesWidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetSettingsResponse> = com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetSettingsResponse.serializer()
}

object PollVotesSelectedAnswersResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.PollVotesSelectedAnswersResponse> = com.quaranix.messenger.android.io.model.receive.PollVotesSelectedAnswersResponse.serializer()
}

object PollWidgetOptionResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.PollWidgetOptionResponse> = com.quaranix.messenger.android.io.model.receive.PollWidgetOptionResponse.serializer()
}

object PollWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.PollWidgetResponse> = com.quaranix.messenger.android.io.model.receive.PollWidgetResponse.serializer()
}

object PollWidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.PollWidgetSettingsResponse> = com.quaranix.messenger.android.io.model.receive.PollWidgetSettingsResponse.serializer()
}

object SendersResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.SendersResponse> = com.quaranix.messenger.android.io.model.receive.SendersResponse.serializer()
}

object SerializedEntrySerializer {
    @JvmField
    val serializer: KSerializer<SerializedEntry> = SerializedEntry.serializer()
}

object SerializedItemSerializer {
    @JvmField
    val serializer: KSerializer<SerializedItem> = SerializedItem.serializer()
}

object SerializedRecordSerializer {
    @JvmField
    val serializer: KSerializer<SerializedRecord> = SerializedRecord.serializer()
}

object SettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.SettingsResponse> = com.quaranix.messenger.android.io.model.receive.SettingsResponse.serializer()
}

object SharedContainerItemResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.SharedContainerItemResponse> = com.quaranix.messenger.android.io.model.receive.SharedContainerItemResponse.serializer()
}

object TargetDetailsSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.TargetDetails> = com.quaranix.messenger.android.io.model.receive.TargetDetails.serializer()
}

object TargetParamsResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.TargetParamsResponse> = com.quaranix.messenger.android.io.model.receive.TargetParamsResponse.serializer()
}

object TargetResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.TargetResponse> = com.quaranix.messenger.android.io.model.receive.TargetResponse.serializer()
}

object UserProfileWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.UserProfileWidgetResponse> = com.quaranix.messenger.android.io.model.receive.UserProfileWidgetResponse.serializer()
}

object UserProfileWidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.UserProfileWidgetSettingsResponse> = com.quaranix.messenger.android.io.model.receive.UserProfileWidgetSettingsResponse.serializer()
}

object VideoPreviewResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse> = com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse.serializer()
}

object VideoWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.VideoWidgetResponse> = com.quaranix.messenger.android.io.model.receive.VideoWidgetResponse.serializer()
}

object WidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.WidgetResponse> = com.quaranix.messenger.android.io.model.receive.WidgetResponse.serializer()
}

object WidgetRowResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.WidgetRowResponse> = com.quaranix.messenger.android.io.model.receive.WidgetRowResponse.serializer()
}

object WidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.WidgetSettingsResponse> = com.quaranix.messenger.android.io.model.receive.WidgetSettingsResponse.serializer()
}

object WidgetSlotResponseSerializer {
    @JvmField
    val serializer: KSerializer<com.quaranix.messenger.android.io.model.receive.WidgetSlotResponse> = com.quaranix.messenger.android.io.model.receive.WidgetSlotResponse.serializer()
}

