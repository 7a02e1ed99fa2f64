package com.quaranix.messenger.android.feature.widgets.viewholders

import kotlinx.serialization.Serializable

/**
 * A message a plugin page posts to the app through the JsBridge: its subject [sub] ("init" asks for
 * the plugin's session, "setHeight" resizes its view to [height] dp), with the issuer [iss] and
 * token id [jti] of an init request.
 */
@Serializable(with = widgets.PostMessageResponseSerializer::class)
data class PostMessageResponse(val sub: String, val iss: String? = null, val jti: String? = null, val height: Double? = null)
