// Stand-ins for media3-session internals (MediaControllerImplBase, its connection state, session
// tokens, the session's player wrapper and tasks), private to the library, under their shrunk
// names with the members DelegatingCallback uses.
package j4

import android.app.PendingIntent
import android.content.Context
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.view.Surface
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.SettableFuture
import e3.Q_2
import ta.I_2
import ta.b0_2

/** A session task run for a controller ([T_2]) with its sequence number. */
interface H_2 {
    fun c(info: e0_2, t: T_2, i: Int): Any?
}

/** A task run on the session's player. */
interface M0_2 {
    fun e(y0: Y0_2, t: T_2)
}

/** A task run on a controller's implementation. */
interface O0_2 {
    fun f(c: C_2)
}

/** A controller connected to a session; [results] the session results sent to it. */
class T_2 {
    @JvmField
    val results = ArrayList<Pair<Int, e1_2>>()
}

/** A session result with its code (0: success). */
class e1_2(@JvmField val a: Int)

/** Sends session results to controllers. */
object P0_2 {
    @JvmStatic
    fun i1(controller: T_2, sequence: Int, result: e1_2) {
        controller.results.add(sequence to result)
    }
}

/** A player of a session: [SessionPlayer] over a media3 Player. */
class SessionPlayer(@JvmField val player: Player) {
    @JvmField
    var surfaceSize: Pair<Int, Int> = 0 to 0

    val P0: MediaMetadata get() = player.playlistMetadata

    fun Y0(listener: e3.O_2) = player.addListener(listener)

    fun f1() = check(Looper.myLooper() == player.applicationLooper) { "Player accessed on the wrong thread" }

    fun Z0(surface: Surface?) = player.setVideoSurface(surface)

    fun O0(width: Int, height: Int) {
        surfaceSize = width to height
    }
}

/** The session's player wrapper: [v0] checks the thread, [e] the player. */
class Y0_2(@JvmField val e: SessionPlayer) {
    fun v0() = e.f1()
}

/** A session: [i] whether it was released, [t] its player. */
class e0_2(@JvmField val t: Y0_2) {
    @JvmField
    var released = false

    fun i(): Boolean = released
}

/** Where playback is: [c] when it was taken, [a] the media item. */
class d1_2(@JvmField val c: Long, @JvmField val a: Int)

object R0_2 {
    /** Whether two positions are of the same media item. */
    @JvmStatic
    fun d(first: d1_2, second: d1_2): Boolean = first.a == second.a
}

/** A player's state as a controller keeps it: [c] its position. */
class PlayerInfo(@JvmField val c: d1_2) {
    fun e(position: d1_2): PlayerInfo = PlayerInfo(position)
}

/** A session token's data: [a] uid, [d] package, [h] the platform token. */
class g1_2(@JvmField val a: Int, @JvmField val d: String, @JvmField val h: MediaSession.Token?)

/** A session token. */
class f1_2(@JvmField val a: g1_2) {
    constructor(
        uid: Int, libraryVersion: Int, interfaceVersion: Int, packageName: String, binder: IInterface,
        extras: Bundle?, token: MediaSession.Token?,
    ) : this(g1_2(uid, packageName, token))
}

/** What a session sends a controller when it connects. */
class i_2(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: IInterface,
    @JvmField val d: PendingIntent?,
    @JvmField val e: Any?,
    @JvmField val f: Q_2,
    @JvmField val g: Q_2,
    @JvmField val h: Bundle,
    @JvmField val i: Bundle?,
    @JvmField val j: PlayerInfo,
    @JvmField val k: I_2,
    @JvmField val l: I_2,
    @JvmField val m: MediaSession.Token?,
    @JvmField val n: I_2,
)

/** A media controller: [K] its thread's handler, [M] whether it is connected, [S] its future. */
class s_2(@JvmField val K: Handler) {
    @JvmField
    var M = false

    @JvmField
    val S = Holder()

    @JvmField
    var released = false

    /** Listeners told of controller events ([e]). */
    val listeners = ArrayList<Any?>()

    fun e(event: h3.e_2) = listeners.forEach { event.accept(it) }

    fun f() {
        released = true
    }

    /** The controller's future: set once the connection is accepted ([Y]) with the value parked in [X]. */
    class Holder {
        @JvmField
        var Y = false

        @JvmField
        var X: Any? = null

        val future: SettableFuture<Any?> = SettableFuture.create()

        fun k(value: Any?) {
            future.set(value)
        }
    }

    /** What a controller's listener hears of a session's extras and custom layout. */
    interface Listener {
        fun onExtrasChanged(controller: s_2, extras: Bundle?) = Unit

        fun onCustomLayoutChanged(controller: s_2, layout: b0_2) = Unit
    }
}

/** Tells a controller's listeners that the session's extras (and maybe its custom layout) changed. */
class z_2(private val c: C_2, private val extras: Bundle?, private val layoutChanged: Boolean, private val commandsChanged: Boolean) : h3.e_2 {
    override fun accept(o: Any?) {
        val listener = o as? s_2.Listener ?: return
        if (layoutChanged || commandsChanged) listener.onCustomLayoutChanged(c.a, c.r)
        listener.onExtrasChanged(c.a, extras)
    }
}

/** A media controller's implementation: its connection's state. */
class C_2(@JvmField val d: Context, @JvmField val e: f1_2, @JvmField val a: s_2) {
    @JvmField val j = HashSet<Int>()
    @JvmField var k: f1_2? = null
    @JvmField var m = PlayerInfo(d1_2(0, 0))
    @JvmField var n: PendingIntent? = null
    @JvmField var o = I_2(ImmutableList.of())
    @JvmField var p = I_2(ImmutableList.of())
    @JvmField var q: b0_2 = ImmutableList.of()
    @JvmField var r: b0_2 = ImmutableList.of()
    @JvmField var s: Any? = null
    @JvmField var t: Q_2 = Q_2.EMPTY
    @JvmField var u: Q_2 = Q_2.EMPTY
    @JvmField var v: Q_2 = Q_2.EMPTY
    @JvmField var w: IInterface? = null
    @JvmField var x: MediaController? = null
    @JvmField var C: Bundle? = null
    @JvmField val g = IBinder.DeathRecipient { a.f() }

    /** Whether the controller is connected. */
    fun k(): Boolean = k != null && !a.released

    companion object {
        /** The buttons whose command (if any) the session offers. */
        @JvmStatic
        fun r(buttons: I_2, sessionCommands: I_2, s: Any?, playerCommands: Q_2, extras: Bundle?): b0_2 =
            ImmutableList.copyOf(buttons.filter { val command = (it as b_2).sessionCommand; command == null || command in sessionCommands })

        /** The custom layout: the buttons with a custom command the session offers. */
        @JvmStatic
        fun q(buttons: b0_2, sessionCommands: I_2, extras: Bundle?, s: Any?, playerCommands: Q_2): b0_2 =
            ImmutableList.copyOf(buttons.filter { val command = (it as b_2).sessionCommand; command != null && command.commandCode == 0 && command in sessionCommands })

        /** The commands both the session and the player allow. */
        @JvmStatic
        fun a(session: Q_2, player: Q_2): Q_2 {
            val builder = Player.Commands.Builder()
            for (index in 0 until session.size()) {
                val command = session.get(index)
                if (player.contains(command)) builder.add(command)
            }
            return builder.build()
        }
    }
}
