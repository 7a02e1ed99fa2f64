package com.quaranix.messenger.android.feature.onboard.weblogin

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.Serializable

/**
 * The messages the workspace's login page posts to AndroidJavascriptBridge, as JSON with the
 * message's serial name under "type", e.g.
 * `{"type":"loginResult","data":{"accessToken":"...","csrfToken":"...","userId":"..."}}`.
 */
@Serializable
sealed class ScriptMessage {
    /** The page has loaded its context (the workspace). */
    @Serializable
    object OnContextLoaded : ScriptMessage()

    /** The user has signed in: [data] holds the session. */
    @Serializable
    @SerialName("loginResult")
    data class LoginResult(val data: JsData) : ScriptMessage()

    /** Any message this app does not know. */
    @Serializable
    object Unknown : ScriptMessage()
}

/** The session the login page hands over. */
@Serializable
data class JsData(val accessToken: String = "", val userId: String, val csrfToken: String = "") {
    @OptIn(InternalSerializationApi::class)
    companion object {
        /** The serializer of the first field ([accessToken]). */
        @JvmStatic
        fun firstFieldSerializer(): KSerializer<*> = (serializer() as GeneratedSerializer<*>).childSerializers()[0]

        /** The serializer of the second field ([userId]). */
        @JvmStatic
        fun secondFieldSerializer(): KSerializer<*> = (serializer() as GeneratedSerializer<*>).childSerializers()[1]
    }
}
