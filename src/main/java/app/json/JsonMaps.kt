package app.json

import org.json.JSONArray
import org.json.JSONObject

/** Reads the JSON text of a map column back into a map. */
object JsonMaps {
    /** The object's entries, nested objects and arrays as maps and lists; null for null text. */
    @JvmStatic
    fun parseMap(json: String?): Map<String, Any>? {
        if (json == null) return null
        return toMap(JSONObject(json))
    }

    /** The JSON text of a map (the inverse of parseMap); null for null. */
    @JvmStatic
    fun toJson(map: Map<String, Any?>?): String? = map?.let { JSONObject(it).toString() }

    private fun toMap(obj: JSONObject): Map<String, Any> {
        val result = LinkedHashMap<String, Any>()
        for (key in obj.keys()) {
            result[key] = unwrap(obj.get(key)) ?: continue
        }
        return result
    }

    private fun unwrap(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).mapNotNull { unwrap(value.get(it)) }
        else -> value
    }
}
