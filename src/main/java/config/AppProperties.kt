package config

import kotlin.reflect.KProperty

/** The app's delegated-property table; reading it only makes sure this holder is initialized. */
object AppProperties {
    @JvmField
    val PROPERTIES: Array<KProperty<*>> = emptyArray()
}
