package app.feed.domain

import kotlin.reflect.KProperty

/** The feed's delegated-property table; reading it only makes sure this holder is initialized. */
object FeedProperties {
    @JvmField
    val PROPERTIES: Array<KProperty<*>> = emptyArray()
}
