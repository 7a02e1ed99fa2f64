package com.quaranix.messenger.android.io.model.send

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** Filter for the latest blog articles of the apps in [appIds]. */
@Serializable
data class LatestBlogArticleListRequest(
    val appIds: List<String> = emptyList(),
    val postType: String? = null,
    val sort: String? = null,
    val period: String? = null,
    val journal: String? = null,
    val apiSource: String? = null,
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
        @JvmStatic fun createDefault(): KSerializer<*> = serializer()
    }
}
