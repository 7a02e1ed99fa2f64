package model

/** A form as the form screen draws it: its header ([info]). */
data class FormDefinition(val info: Info?) {
    data class Info(val title: String?, val description: String?)
}
