/*
 * Hands out the one shared a_2 factory and reports its name as Apache.
 */
package io.ktor.client.engine.apache

public class ApacheEngineContainer : qc.e_2 {
    override fun a(): tc.j_2 = a_2.a

    override fun toString(): String = "Apache"
}
