/*
 * Builds an engine from a fresh config that the caller may adjust.
 */
package io.ktor.client.engine.apache

public class a_2 : tc.j_2 {
    override fun a(block: (g_2) -> Unit): tc.d_2 {
        val engineConfig = g_2()
        engineConfig.a = f_2.I
        engineConfig.b = f_2.D
        // Defaults are assigned before the block runs, so the caller's block can override them.
        block(engineConfig)
        return e_2(engineConfig)
    }

    public companion object {
        @JvmField
        val a = a_2()
    }
}
