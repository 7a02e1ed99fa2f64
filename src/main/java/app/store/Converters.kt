package app.store

import app.json.JsonMaps

/**
 * Room type converters of the two databases: how list, map and enum fields are kept in text
 * columns. Lists of ids are stored comma-separated, maps as JSON objects.
 */
class Converters {

    /** A JSON object column read back as a map of strings. */
    fun jsonToMap(json: String?): Map<String, String>? =
        JsonMaps.parseMap(json)?.mapValues { it.value.toString() }

    /** The JSON text of a map column. */
    fun mapToJson(map: Map<String, Any>?): String? = JsonMaps.toJson(map)

    companion object {
        /** A comma-separated column as a list; null stays null, empty text gives an empty list. */
        @JvmStatic
        fun splitList(value: String?): List<String>? =
            value?.let { if (it.isEmpty()) emptyList() else it.split(",") }

        /** The comma-separated text of a list column. */
        @JvmStatic
        fun joinList(list: List<String>?): String? = list?.joinToString(",")
    }
}
