package runtime

/** The reader of Compose's slot table (internal to Compose) with the members the helpers call. */
abstract class ChunkReader {
    abstract val parent: Int
    abstract val groupEnd: Int

    abstract fun skipToGroupEnd(): Int

    abstract fun isNode(index: Int): Boolean

    abstract fun endGroup()
}
