package app.core

/** The value a merged factory gives for an index it has no case for: Kotlin's Unit. */
object UnitValue {
    @JvmField
    val DEFAULT: Unit = Unit
}
