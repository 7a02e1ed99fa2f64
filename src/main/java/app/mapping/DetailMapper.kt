package app.mapping

import app.entity.DetailEntity

/** Turns a stored item into what the detail screen shows. */
object DetailMapper {
    data class Detail(val id: String, val title: String)

    fun map(entity: DetailEntity): Detail = Detail(entity.id, entity.title.orEmpty())
}
