package com.quaranix.messenger.android.network

import com.quaranix.messenger.android.io.api.CoyoApiFactory
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import standin.StandInServer

/** The stand-in server (stubs/server), started once per test class loader on a free 127.0.0.1 port. */
object StandIn {
    val server: StandInServer by lazy {
        StandInServer.start().also { s -> Runtime.getRuntime().addShutdownHook(Thread { s.stop() }) }
    }

    fun signIn(user: String = "alice"): String = server.store().signIn(user, "$user-pw")!!

    /** The app's REST client, signed in as [user] with a bearer token. */
    fun api(user: String = "alice"): CoyoApiInterface =
        CoyoApiFactory.create({ server.host() }, CoyoApiFactory.authHeaders(true, signIn(user), null, null))
}
