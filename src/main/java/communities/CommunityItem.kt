package communities

import app.data.model.Community

/**
 * One row of the communities list, wrapping the stored [community].
 */
data class CommunityItem(val community: Community) {
    val id: String get() = community.id
}
