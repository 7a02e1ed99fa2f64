package Nd

/** kotlin.Unit under its shrunk name: the value a finished block returns (`U_2.a`). */
object U_2 {
    @JvmField
    val a: Unit = Unit
}
