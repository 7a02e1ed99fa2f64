package model

/**
 * One field of a form as the form screen draws it: [type] is checkbox, text, number, date, link,
 * options or user.
 */
data class FormField(
    val id: String,
    val type: String?,
    val label: String?,
    val description: String?,
    val required: Boolean,
    val properties: Properties?,
) {
    data class Properties(
        val defaultChecked: Boolean? = null,
        val maxLength: String? = null,
        val maxLines: String? = null,
        val multiline: Boolean? = null,
        val hint: String? = null,
        val options: List<String>? = null,
        val multiSelect: Boolean? = null,
    )
}
