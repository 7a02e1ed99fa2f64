/*
 * Serializable permission flags for an item. A missing key takes its default, which is false for
 * most flags but null for actAsSender, accessOriginalAuthor and sticky, while an explicit null
 * stays null. toString prints every flag under the label PermissionsResponse.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class PermissionsResponse2(
        val edit: Boolean? = false,
        val like: Boolean? = false,
        val share: Boolean? = false,
        val comment: Boolean? = false,
        val delete: Boolean? = false,
        val actAsSender: Boolean? = null,
        val accessOriginalAuthor: Boolean? = null,
        val sticky: Boolean? = null,
        val manageApps: Boolean? = false,
        val manage: Boolean? = false,
        val report: Boolean? = false
) {
    override fun toString(): String =
            "PermissionsResponse(edit=$edit, like=$like, share=$share, comment=$comment, delete=$delete, " +
                    "actAsSender=$actAsSender, accessOriginalAuthor=$accessOriginalAuthor, sticky=$sticky, " +
                    "manageApps=$manageApps, manage=$manage, report=$report)"
}
