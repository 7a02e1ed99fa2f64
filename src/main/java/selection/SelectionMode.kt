package selection

/** How many items a list lets the user select. */
enum class SelectionMode {
    SINGLE,
    MULTIPLE,
}
