package mapping

import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import items.CommunityItem

/** A community of the search API as the search screen lists it. */
object CommunityItemMapper {
    fun map(response: CommunityItemResponse): CommunityItem =
        CommunityItem(response.id, response.displayName ?: response.id, response.description)
}
