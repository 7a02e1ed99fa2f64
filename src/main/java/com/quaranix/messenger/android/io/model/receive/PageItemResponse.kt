/*
 * Page item record with serializer factories.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class PageItemResponse(
    val id: String = "",
    val displayName: String? = null,
    val slug: String? = null,
    val subscriberCount: Int? = null,
) {
    /**
     * Static factories for Java callers: one item, a plain list of items, or one ContentResponse
     * page of items.
     */
    companion object {
        @JvmStatic fun create(): KSerializer<*> = serializer()
        @JvmStatic fun createList(): KSerializer<*> = ListSerializer(serializer())
        @JvmStatic fun createDefault(): KSerializer<*> = ContentResponse.serializer(serializer())
    }
}
