package app.data.model

/** An item shown with a label, which may be missing. */
interface LabeledItem {
    val label: String?
}
