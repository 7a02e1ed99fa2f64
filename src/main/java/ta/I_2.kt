package ta

import com.google.common.collect.ImmutableList

/** Guava's ImmutableList.Builder under shrunk names: o() makes one, a adds, f builds. */
class I_2 {
    private val builder = ImmutableList.builder<Any>()

    fun a(element: Any): I_2 {
        builder.add(element)
        return this
    }

    fun f(): b0_2 = builder.build()

    companion object {
        @JvmStatic
        fun o(): I_2 = I_2()
    }
}
