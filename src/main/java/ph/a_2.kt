package ph

/** A log level; messages at NONE and above are passed on. */
enum class a_2 {
    NONE,
    DEBUG
}
