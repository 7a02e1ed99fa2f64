/*
 * Holds the title and search placeholder text, both empty until set.
 */
package app.form.selection

data class SelectTargetUiModel(
    val title: String = "",
    val searchPlaceHolder: String = "",
)
