/*
 * Gathers many unrelated callback interfaces into one class: each override casts target to the
 * type it needs, and where one method serves several uses, type picks the branch. A target that
 * does not match its type fails only when the callback fires, with a ClassCastException. The
 * callbacks cover picked media, player surface and listener updates, fragment refreshes, a post
 * share menu and a media controller's session updates. In that last group, f applies a connection
 * result by filling fields on C_2 in a fixed order, then sets the controller's M flag and hands
 * over any pending value.
 */
package app.chat.ui

import R2.V_2

import android.app.PendingIntent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.MenuItem
import android.view.Surface

import com.quaranix.messenger.android.feature.home.news.CommentsFragment

import dashboard.DashboardFragment
import dashboard.q_2

import e3.L_2
import e3.O_2
import e3.Q_2
import e3.j0

import i0.t_2

import j4.C_2
import j4.H_2
import j4.M0_2
import j4.O0_2
import j4.P0_2
import j4.R0_2
import j4.T_2
import j4.Y0_2
import j4.a1_2
import j4.d1_2
import j4.e0_2
import j4.e1_2
import j4.f1_2
import j4.g1_2
import j4.s_2

import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import model.Post

import p.c1_2

import post.PostFragment
import post.PostListFragment

import repository.Resource

import share.ShareBottomSheet

import sharing.ShareData

import ta.I_2
import ta.b0_2

import app.core.events.z_2

/**
 * Shared callback whose behaviour is chosen by [type]; [target] is the object that behaviour works on.
 */
@Suppress("UNCHECKED_CAST")
class DelegatingCallback(
    val target: Any?,
    val type: Int
) : fd.c_2,
    fd.e_2,
    K.a_2,
    a2.j_2,
    c1_2,
    g.b_2,
    O4.j_2,
    H_2,
    h3.e_2,
    O0_2,
    M0_2,
    h3.i_2 {

    // The first argument is not used; this form always takes type 11.
    constructor(ignored: Int, pendingIntent: PendingIntent?) : this(pendingIntent, 11)

    override fun apply_2(o: Any?): Any? {
        return when (type) {
            1 -> (target as (Any?) -> Boolean)(o)
            2 -> (target as (Any?) -> Boolean)(o)
            3 -> (target as (Any?) -> Boolean)(o)
            else -> (target as (Any?) -> Any?)(o)
        }
    }

    /**
     * The argument is ignored. The result depends only on the target's d field.
     */
    override fun apply(o: Any?): z_2 {
        val callback = target as i0.c_2
        return callback.d.m()
    }

    /**
     * A null Uri means nothing was picked, so the view model is not told and only the "No media
     * selected" call runs.
     */
    override fun a(o: Any?) {
        val fragment = target as CommentsFragment
        val media = o as Uri?
        if (media != null) {
            fragment.getViewModel().onMediaSelected(media)
            return
        }
        Rh.c_2.a.a("No media selected")
    }

    override fun accept(o: Any?) {
        when (type) {
            0 -> (target as (Any?) -> Any?)(o)
            14 -> {
                val abstractMemo = target as O_2
                val y0 = o as Y0_2
                y0.v0()
                y0.e.Y0(abstractMemo)
            }
            // Both player branches call v0 on the Y0_2 before reaching its e field.
            15 -> {
                val surface = target as Surface?
                val y0 = o as Y0_2
                y0.v0()
                val simpleExoPlayer = y0.e
                simpleExoPlayer.f1()
                simpleExoPlayer.Z0(surface)
                // With a surface set, both size arguments are -1; with a null surface, both are 0.
                val i2 = if (surface != null) -1 else 0
                simpleExoPlayer.O0(i2, i2)
            }
            else -> (target as (Any?) -> Any?)(o)
        }
    }

    /**
     * The listener is stored in the target before the fixed label string is returned.
     */
    override fun b(listener: a2.i_2): Any? {
        val t = target as t_2
        t.k.set(listener)
        return "textureViewImpl_waitForNextFrame"
    }

    /**
     * The forward and the P0_2.i1 call run only when info.i() is false; either way the same
     * xa.w_2.i value is returned.
     */
    override fun c(info: e0_2, t: T_2, i: Int): Any? {
        val callback = target as M0_2
        if (!info.i()) {
            callback.e(info.t, t)
            P0_2.i1(t, i, e1_2(0))
        }
        return xa.w_2.i
    }

    /**
     * Type 8 refreshes a post list. Any other type treats target as a DashboardFragment and
     * launches two separate coroutines in its view model's scope, so they run independently of
     * each other.
     */
    override fun d() {
        when (type) {
            8 -> {
                val fragment = target as PostListFragment
                fragment.getViewModel().refresh()
            }
            else -> {
                val share = target as DashboardFragment
                val viewModel = share.getViewModel()
                viewModel.launch(block = dashboard.t_2(viewModel, null) as suspend CoroutineScope.() -> Unit)
                val secondViewModel = share.getViewModel()
                secondViewModel.launch(block = q_2(secondViewModel, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /**
     * The T_2 argument is ignored, and only y0 is passed on.
     */
    override fun e(y0: Y0_2, t: T_2) {
        val forward = target as h3.e_2
        forward.accept(y0)
    }

    override fun f(c: C_2) {
        when (type) {
            10 -> {
                val bundle = target as d1_2
                // The bundle replaces the current value only when its c field is larger and R0_2.d
                // accepts it. For example, a current c of 3 and a bundle c of 5 can be replaced,
                // while equal values keep the current one.
                if (c.k() && c.j.isEmpty()) {
                    val current = c.m.c
                    if (current.c < bundle.c && R0_2.d(bundle, current)) {
                        c.m = c.m.e(bundle)
                    }
                }
            }
            11 -> {
                val pi = target as PendingIntent?
                if (c.k() && !Objects.equals(c.n, pi)) {
                    c.n = pi
                    val mediaController: s_2 = c.a
                    h3.b_2.g(Looper.myLooper() == mediaController.K.looper)
                }
            }
            12 -> {
                val extras = target as Bundle?
                if (c.k()) {
                    val q: b0_2 = c.q
                    val r: b0_2 = c.r
                    // Extras must be stored before C_2.q runs, because that call reads c.C. c.r is
                    // built from the new c.q, so q has to be recomputed first.
                    c.C = extras
                    c.q = C_2.r(c.p, c.o, c.s, c.v, extras)
                    c.r = C_2.q(c.q, c.o, c.C, c.s, c.v)
                    val commandsChanged = !c.q.equals(q)
                    val resolvedChanged = !c.r.equals(r)
                    // Both flags compare against the q and r values captured before the update.
                    // They are passed with resolvedChanged first.
                    c.a.e(j4.z_2(c, extras, resolvedChanged, commandsChanged))
                }
            }
            else -> {
                val connectionState = target as j4.i_2
                val token: f1_2 = c.e
                val mediaController: s_2 = c.a
                // A second connection result arrives with c.w already set, and it only logs and
                // calls f on the controller. Since c.w is set first below, any later result takes
                // this path.
                if (c.w != null) {
                    h3.a_2.f(
                        "MCImplBase",
                        "Cannot be notified about the connection result many times. Probably a bug or malicious app."
                    )
                    mediaController.f()
                } else {
                    val sessionBinder = connectionState.c
                    val commandButtons: I_2 = connectionState.n
                    val extras = connectionState.i
                    c.w = sessionBinder
                    c.n = connectionState.d
                    c.s = connectionState.e
                    c.t = connectionState.f
                    c.u = connectionState.g
                    // Player commands come from fields f and g. The session-command set q is then
                    // built from them, and r is built from q in turn.
                    val playerCommands: Q_2 = C_2.a(connectionState.f, connectionState.g)
                    c.v = playerCommands
                    val sessionCommands: I_2 = connectionState.k
                    c.o = sessionCommands
                    c.p = connectionState.l
                    c.q = C_2.r(c.p, sessionCommands, c.s, playerCommands, extras)
                    c.r = C_2.q(c.q, c.o, extras, c.s, c.v)

                    // Custom layout entries keyed by their custom session command
                    val layoutBuilder = A0.b0_2(4)
                    for (idx in 0 until commandButtons.size) {
                        val button = commandButtons.get(idx) as j4.b_2
                        val command: a1_2? = button.sessionCommand
                        // Only buttons whose command has code 0 are keyed, under the command's
                        // custom action.
                        if (command != null && command.commandCode == 0) {
                            layoutBuilder.u(command.customAction, button)
                        }
                    }
                    layoutBuilder.i()

                    c.m = connectionState.j
                    var sessionToken: MediaSession.Token? = connectionState.m
                    // When the connection state has no platform token, the one in the existing
                    // token is used. If both are null, c.x is left as it was.
                    if (sessionToken == null) {
                        sessionToken = token.a.h
                    }
                    if (sessionToken != null) {
                        c.x = MediaController(c.d, sessionToken)
                    }
                    try {
                        // On Android, linkToDeath throws RemoteException when the remote process
                        // is already dead. The early return then leaves c.k, c.C and the M flag
                        // unset.
                        connectionState.c.asBinder().linkToDeath(c.g, 0)
                    } catch (e: RemoteException) {
                        mediaController.f()
                        return
                    }
                    val tokenImpl: g1_2 = token.a
                    // The new token mixes fields kept from the existing token (a and d) with the
                    // ones just received.
                    c.k = f1_2(
                        tokenImpl.a, connectionState.a, connectionState.b, tokenImpl.d, connectionState.c, connectionState.h, sessionToken
                    )
                    c.C = extras

                    h3.b_2.g(Looper.myLooper() == mediaController.K.looper)
                    h3.b_2.g(!mediaController.M)
                    mediaController.M = true
                    val holder = mediaController.S
                    // Y is set before the pending value is handed on. With no pending value, only
                    // the flag changes.
                    holder.Y = true
                    val pending = holder.X
                    if (pending != null) {
                        holder.k(pending)
                    }
                }
            }
        }
    }

    /**
     * Each type passes target to a different listener method. Type 22 passes a field reached
     * through target instead of target itself, and any unlisted type falls through to C with an
     * L_2 target.
     */
    override fun invoke(listener: Any?) {
        when (type) {
            19 -> {
                val value = target as e3.d_2
                (listener as e3.T_2).S(value)
            }
            20 -> {
                val value = target as j0
                (listener as e3.T_2).M(value)
            }
            21 -> {
                val value = target as g3.c_2
                (listener as e3.T_2).P(value)
            }
            22 -> {
                val value = target as l3.t_2
                (listener as e3.T_2).z(value.e.P0)
            }
            else -> {
                val value = target as L_2
                (listener as e3.T_2).C(value)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val sheet = target as PostFragment
        // Only this one item id opens the share sheet, and only when the loaded post has a
        // non-null url, headline and id. The kind may still be null.
        if (item.itemId == 2131362852) {
            val page: Resource? = sheet.getViewModel().postState.d()
            if (page != null) {
                val postPage: Post? = page.getData()
                if (postPage != null) {
                    val postId: String? = postPage.id
                    val headline: String? = postPage.headline
                    val url: String? = postPage.url
                    if (url != null && headline != null && postId != null) {
                        val shareSheet = ShareBottomSheet()
                        val context: V_2 = sheet.G0().L()
                        val options = ShareData(url, headline, postId, postPage.kind)
                        val handler = k5.e_2(20, sheet, postPage)
                        ShareBottomSheet.show(shareSheet, context, options, false, handler, 24)
                    }
                }
            }
        }
        // Returning true marks every click as handled, even for other ids or when the share sheet
        // is not shown.
        return true
    }
}
