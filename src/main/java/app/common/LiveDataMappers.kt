package app.common

import com.quaranix.messenger.android.io.model.LinkPreviewResponse

/** Mappings of LiveData values, picked by [id]: 29 gives the link previews in the order shown. */
class LiveDataMappers(private val id: Int) : (List<LinkPreviewResponse>) -> List<LinkPreviewResponse> {
    override fun invoke(value: List<LinkPreviewResponse>): List<LinkPreviewResponse> = when (id) {
        else -> value.sortedBy { it.position ?: 0 }
    }
}
