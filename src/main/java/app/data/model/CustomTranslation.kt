package app.data.model

/** A row of `custom_translations`. */
data class CustomTranslation(
    val id: String,
    val customTranslation: String,
)
