package values

/** Takes a value. */
typealias ValueConsumer = (Any?) -> Any?

/** Maps a value. */
typealias ValueMapper = (Any?) -> Any?
