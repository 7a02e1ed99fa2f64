package files

import java.util.UUID

/** Makes the local ids of new rows (uploads of the composers). */
open class Uniqizer @javax.inject.Inject constructor() {
    fun uniqueId(): String = UUID.randomUUID().toString()
}
