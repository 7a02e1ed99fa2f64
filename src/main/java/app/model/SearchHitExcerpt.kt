/*
 * Pairs a field name with its hit strings; both are required when decoding.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.SearchHitExcerpt")
data class SearchHitExcerpt (
    val fieldName: String,
    val hits: List<String>,
)
