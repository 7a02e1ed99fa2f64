package app.model

import kotlinx.serialization.Serializable

@Serializable
data class KudosCategory(
    val id: String,
    val name: String,
    val mobileBackgroundImage: KudosCategoryImage,
    val active: Boolean,
    val displayOrder: Int
) {
    /**
     * Fills name with an empty string, active with true and displayOrder with 0.
     */
    constructor(
        id: String,
        mobileBackgroundImage: KudosCategoryImage
    ) : this(id, "", mobileBackgroundImage, true, 0)
}
