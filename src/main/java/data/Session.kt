package data

import kotlinx.serialization.json.JsonElement

/** The context a plugin's session is opened with (sent as the body of its init request). */
class Session(val extras: Map<String, JsonElement?>)
