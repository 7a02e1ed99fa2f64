package N8

/** The image picker's sources (ImagePicker's ImageProvider) under their shrunk name. */
enum class a_2 {
    GALLERY,
    CAMERA,
    BOTH,
}
