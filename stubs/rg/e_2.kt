// Stand-in for a library helper under a shrunk name (rg.e_2, unknown library; FunctionDispatcher
// kind 9 hands it the value of an rg.h_2): it gives that value back.
package rg

object e_2 {
    @JvmStatic
    fun a(value: Any?): Any? = value
}

/** Stand-in for the library value holder rg.h_2 (unknown library): it holds [a]. */
class h_2(@JvmField val a: Any?)
