/*
 * Models where a file search hit lives and the target that opens it. FileItemContext decodes
 * through a seen-mask constructor. Its required elements are id (bit 0x1) and target (bit 0x10).
 * Every other element falls back to its declared default when its bit is clear.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** Where a file hit lives ("SearchDataContext"): its sender and the target to open it. */
@Serializable(with = SearchDataContextSerializer::class)
data class FileItemContext(
    val id: String,
    val displayName: String? = "",
    val initials: String? = "",
    val imageUrls: ImageUrls2? = ImageUrls2.empty,
    val target: SearchTarget,
) {
    /**
     * Arguments are evaluated in order, so checkSeen runs before target!!. A missing target
     * therefore raises MissingFieldException and not a null error. For example, mask 0x13 keeps
     * the decoded id, displayName and target, while initials becomes "" and imageUrls becomes
     * ImageUrls2.empty.
     */
    constructor(
        seenMask: Int,
        id: String?,
        displayName: String?,
        initials: String?,
        imageUrls: ImageUrls2?,
        target: SearchTarget?,
    ) : this(
        checkSeen(seenMask, id),
        if (seenMask and 0x2 != 0) displayName else "",
        if (seenMask and 0x4 != 0) initials else "",
        if (seenMask and 0x8 != 0) imageUrls else ImageUrls2.empty,
        target!!,
    )

    private companion object {
        fun checkSeen(seenMask: Int, id: String?): String {
            // 0x11 is the id bit together with the target bit, and both must be set.
            if (seenMask and 0x11 != 0x11) {
                throwMissingFieldException(seenMask, 0x11, SearchDataContextSerializer.descriptor)
            }
            return id!!
        }
    }
}

/** The navigation target of a search hit: a state name and its parameters. */
@Serializable
data class SearchTarget(
    val name: String? = null,
    val params: Map<String, String> = emptyMap(),
)

/**
 * Delegates to the generated serializer, so a missing name is null and missing params are an empty
 * map.
 */
object SearchTargetSerializer : KSerializer<SearchTarget> by SearchTarget.serializer()
