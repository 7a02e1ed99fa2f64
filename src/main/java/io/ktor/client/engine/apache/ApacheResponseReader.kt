/*
 * Every call ends in an exception: ClassCastException if i is not a Dc.h_2, NullPointerException
 * otherwise.
 */
package io.ktor.client.engine.apache

import io.ktor.utils.io.l0_2

public class i_2(@JvmField val i: Dc.i_2) : suspend (l0_2) -> Unit {

    override suspend fun invoke(channel: l0_2) {
        val input = i as Dc.h_2
        throw NullPointerException()
    }
}
