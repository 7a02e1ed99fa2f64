package D8

/** The user selection of a form, under a shrunk name: the user field the contact picker was opened for. */
class D_2 {
    var fieldId: String? = null
}
