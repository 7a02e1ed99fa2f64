/*
 * Serializable kudos category that carries its background image, active flag and display order.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.KudosCategory")
data class KudosCategory(
    val id: String,
    val name: String,
    val mobileBackgroundImage: KudosCategoryImage,
    val active: Boolean,
    val displayOrder: Int
) {
    /**
     * Fills in an empty name, active true and display order 0 from just an id and an image.
     */
    constructor(
        id: String,
        mobileBackgroundImage: KudosCategoryImage
    ) : this(id, "", mobileBackgroundImage, true, 0)
}
