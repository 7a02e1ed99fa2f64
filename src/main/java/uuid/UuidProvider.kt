package uuid

import java.util.UUID

/** Random ids for entries that have no id of their own. */
object UuidProvider {
    fun random(): UUID = UUID.randomUUID()
}
