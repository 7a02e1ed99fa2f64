/*
 * Decodes widget layouts and the settings and answers of each widget kind. A layout holds rows, a
 * row holds slots side by side, and a slot holds widgets. Each WidgetResponse keeps its settings
 * as a raw JsonObject rather than a typed class. Most fields have defaults, so absent keys decode
 * to empty lists, false, zero or null. Fields without a default, such as ids, keys and layout
 * names, must be present or decoding throws.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject

/** A widget layout (landing page, page or workspace): its rows of slots. */
@Serializable
data class WidgetLayoutResponse(
    val name: String,
    val rows: List<WidgetRowResponse> = emptyList(),
    val settings: WidgetLayoutSettingsResponse? = null,
)

/**
 * Has the same fields as WidgetSettingsResponse; hideMobile decodes as false when the key is
 * absent.
 */
@Serializable
data class WidgetLayoutSettingsResponse(
    val title: String? = null,
    val hideMobile: Boolean = false,
)

/** One row of a layout: its slots, side by side. */
@Serializable
data class WidgetRowResponse(
    val slots: List<WidgetSlotResponse> = emptyList(),
)

/** One slot of a row and the widgets it holds. */
@Serializable
data class WidgetSlotResponse(
    val name: String? = null,
    val widgets: List<WidgetResponse> = emptyList(),
)

/** One widget: its kind (key) and its settings as the server sends them. */
@Serializable
data class WidgetResponse(
    val id: String,
    val key: String,
    val name: String? = null,
    val parentId: String? = null,
    val settings: JsonObject? = null,
)

/** Common widget settings. */
@Serializable
data class WidgetSettingsResponse(
    val title: String? = null,
    val hideMobile: Boolean = false,
)

/**
 * Has the same fields and defaults as WidgetSettingsResponse, so both decode the same JSON alike.
 */
@Serializable
data class DividerWidgetSettingsResponse(
    val title: String? = null,
    val hideMobile: Boolean = false,
)

/**
 * A downloads widget with no files array decodes with an empty list.
 */
@Serializable
data class DownloadsWidgetSettingsResponse(
    val title: String? = null,
    val hideMobile: Boolean = false,
    val files: List<DownloadWidgetDataResponse> = emptyList(),
)

/**
 * Has no hideMobile field, so a hideMobile key only decodes when the Json ignores unknown keys, as
 * CoyoApiFactory.json does.
 */
@Serializable
data class MediaWidgetSettingsResponse(
    val title: String? = null,
    val location: String? = null,
    val description: String? = null,
    val files: List<WidgetMediaFileResponse> = emptyList(),
)

/** A file of a media widget. */
@Serializable
data class WidgetMediaFileResponse(
    val id: String,
    val senderId: String,
    val name: String,
    val contentType: String,
    val preview: Boolean = false,
)

/**
 * Every field is nullable, so pluginId and url are null when the server omits them.
 */
@Serializable
data class PluginWidgetSettingsResponse(
    val title: String? = null,
    val pluginId: String? = null,
    val url: String? = null,
)

/**
 * showInfo defaults to true, unlike the boolean defaults elsewhere in this file, which are false.
 */
@Serializable
data class UserProfileWidgetSettingsResponse(
    val title: String? = null,
    val userId: String? = null,
    val showInfo: Boolean = true,
)

/**
 * Settings and user are optional, so an answer holding only an id decodes.
 */
@Serializable
data class UserProfileWidgetResponse(
    val id: String,
    val settings: UserProfileWidgetSettingsResponse? = null,
    val user: SenderItemResponse? = null,
)

/**
 * The video's settings decode as a VideoPreviewResponse and are null when absent.
 */
@Serializable
data class VideoWidgetResponse(
    val id: String,
    val settings: VideoPreviewResponse? = null,
)

/**
 * Every field is nullable, so a video without a url or thumbnail still decodes.
 */
@Serializable
data class VideoPreviewResponse(
    val url: String? = null,
    val title: String? = null,
    val thumbnailUrl: String? = null,
)

/** The app a widget shows (blog, files, ...). */
@Serializable
data class WidgetAppResponse(
    val id: String,
    val senderId: String? = null,
    val key: String? = null,
    val name: String? = null,
)

/**
 * When the keys are absent, count defaults to 5 and appIds to an empty list.
 */
@Serializable
data class LatestBlogArticlesWidgetSettingsResponse(
    val title: String? = null,
    val hideMobile: Boolean = false,
    val appIds: List<String> = emptyList(),
    val count: Int = 5,
) {
    companion object {
        /**
         * Returns a List<String> serializer, the shape of appIds, not a serializer of this class.
         */
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
    }
}

/**
 * Articles default to an empty list when the server sends none.
 */
@Serializable
data class LatestBlogArticlesWidgetResponse(
    val id: String,
    val settings: LatestBlogArticlesWidgetSettingsResponse? = null,
    val articles: List<LatestBlogArticleResponse> = emptyList(),
)

/**
 * multipleChoice and closed both decode as false when absent.
 */
@Serializable
data class PollWidgetSettingsResponse(
    val title: String? = null,
    val question: String? = null,
    val multipleChoice: Boolean = false,
    val closed: Boolean = false,
)

/**
 * Options holds one vote count per option and is empty when absent.
 */
@Serializable
data class PollWidgetResponse(
    val id: String,
    val settings: PollWidgetSettingsResponse? = null,
    val options: List<PollWidgetOptionResponse> = emptyList(),
)

/**
 * errorStatus is null when absent, so even {} decodes.
 */
@Serializable
data class ForbiddenErrorPollWidgetResponse(
    val errorStatus: ForbiddenErrorResponse? = null,
)

/**
 * Code decodes as 0 when the server omits it.
 */
@Serializable
data class ForbiddenErrorResponse(
    val code: Int = 0,
    val message: String? = null,
)

/** Results of a poll: votes per answer, each answer's share as text ("40%"), and the user's vote. */
@Serializable
data class PollDataResponse(
    val totalVotes: Int = 0,
    val answers: Map<String, Int>? = null,
    val votePercentages: Map<String, String>? = null,
    val currentUserIndex: Int? = null,
)

/**
 * The item type of GlobalSearchGroupedResultResponse.items; only id must be present.
 */
@Serializable
data class SharedContainerItemResponse(
    val id: String,
    val typeName: String? = null,
    val displayName: String? = null,
)
