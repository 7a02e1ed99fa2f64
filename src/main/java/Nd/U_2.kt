package Nd

/** kotlin.Unit under its shrunk name: [a] is the instance. */
object U_2 {
    @JvmField
    val a: Unit = Unit
}
