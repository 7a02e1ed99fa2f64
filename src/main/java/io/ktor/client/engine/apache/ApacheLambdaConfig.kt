package io.ktor.client.engine.apache

import kotlin.jvm.internal.Lambda

// Two default configuration blocks that hand back their receiver unchanged.
public class f_2(arity: Int, @JvmField val i: Int) : Lambda<Any>(arity), Function1<Any, Any> {

    override fun invoke(o: Any): Any {
        // Any i other than 0 takes the vg.a_2 branch.
        when (i) {
            0 -> {
                val receiver = o as Bg.a_2
                return receiver
            }

            else -> {
                val receiver = o as vg.a_2
                return receiver
            }
        }
    }

    public companion object {
        @JvmField
        val D = f_2(1, 0)

        @JvmField
        val I = f_2(1, 1)
    }
}
