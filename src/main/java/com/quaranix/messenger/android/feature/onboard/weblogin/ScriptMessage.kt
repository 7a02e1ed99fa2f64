package com.quaranix.messenger.android.feature.onboard.weblogin

import kotlinx.serialization.SerialName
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
data class JsData(val accessToken: String = "", val userId: String, val csrfToken: String = "")
