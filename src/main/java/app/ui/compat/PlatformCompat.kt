/*
 * Gathers stateless helpers that implement many small interfaces in one class: font selection,
 * media codec setup, asset data sources, SSL socket checks, message filtering for subscriptions,
 * window inset padding, card view padding and widget type lookup from a slug. Most interface
 * members are fixed answers or do nothing; the working ones read only their arguments. The codec
 * path goes from o to createCodec, then configures and starts the codec and wraps it.
 * setMaxElevation updates the card background and then always recomputes padding through
 * updateCardPadding. The target value changes only what toString returns.
 */
package app.ui.compat

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Trace
import android.view.Surface
import android.view.View
import androidx.cardview.widget.CardView
import app.data.model.WidgetType
import java.io.IOException
import java.util.Locale
import javax.net.ssl.SSLSocket
import kotlin.math.ceil

/** Small stateless implementations of several framework and library interfaces. */
class PlatformCompat(val target: Int) : Hh.b_2, K9.g_2<Void, Boolean>, M1.y_2, Q5.G_2, da.s_2, W3.i_2, Y2.b_2<Any>,
        d9.a_2, Uh.a_2, fd.a_2, hg.l, o.v_2, q3.i_2 {

    /**
     * Delegates with target 25, so toString uses the default form for instances built this way.
     */
    constructor(context: Context) : this(25)

    companion object {
        @JvmField
        var instance: PlatformCompat? = null

        @JvmStatic
        fun createTypeface(fontFamily: String?, weight: M1.t_2, style: Int): Typeface {
            // Only the fully plain request, with normal style, normal weight and no family, takes
            // the shared default face; anything else builds a new Typeface.
            if (style == Typeface.NORMAL &&
                weight == M1.t_2.Normal &&
                (fontFamily == null || fontFamily.isEmpty())) {
                return Typeface.DEFAULT
            }
            // Example: family null, weight Normal, style 1 skips the early return, takes
            // Typeface.DEFAULT as base and asks for an italic face at the weight's numeric value.
            val base = fontFamily?.let { Typeface.create(it, Typeface.NORMAL) } ?: Typeface.DEFAULT
            // style 1 is italic
            return Typeface.create(base, weight.weight, style == 1)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: x.i0_2): MediaCodec {
            val codecName = (config.a as q3.l).a
            // The trace section is named after the codec so profiling shows which codec took the
            // time to create.
            Trace.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        fun fromSlug(slug: String) =
                try {
                    // Any slug with the "plugin" prefix maps to PLUGIN before the enum lookup;
                    // other slugs are upper-cased, so "foo" looks up FOO.
                    if (slug.startsWith("plugin")) {
                        WidgetType.PLUGIN
                    } else {
                        WidgetType.valueOf(slug.uppercase(Locale.US))
                    }
                } catch (ex: Exception) {
            // valueOf throws for a name with no constant, so unknown slugs end up as UNSUPPORTED
            // and never escape as an exception.
            WidgetType.UNSUPPORTED
        }
    }

    override fun a(sslSocket: SSLSocket): Boolean {
        val name = sslSocket.javaClass.name
        // Matches only socket classes from the Conscrypt package bundled with Google Play
        // services.
        return name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    @Throws(NoSuchMethodException::class)
    override fun b(sslSocket: SSLSocket): hg.n_2 {
        val socketClass = sslSocket.javaClass
        var possibleClass: Class<in SSLSocket>? = socketClass
        // Walk up to the OpenSSLSocketImpl base class
        while (possibleClass != null && possibleClass.simpleName != "OpenSSLSocketImpl") {
            possibleClass = possibleClass.superclass
            if (possibleClass == null) {
                // Reaching the top of the hierarchy without a match ends in an AssertionError and
                // not a null result.
                throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
            }
        }
        return hg.e_2(possibleClass!!)
    }

    override fun c(menuBuilder: o.l, allMenusAreClosing: Boolean) {
    }

    override fun clear() {
    }

    override fun d(weight: M1.t_2, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    override fun e(fontFamily: M1.v_2, weight: M1.t_2, style: Int): Typeface {
        return createTypeface("sans-serif", weight, style)
    }

    override fun f(subscription: Sh.e_2, message: Th.d_2?): Boolean {
        // A null message never matches any subscription.
        if (message == null) {
            return false
        }
        val payload = message.c
        val destination = subscription.a
        if (destination == "/user/topic/messaging"
            || destination == "/user/topic/notification"
            || destination == "/user/topic/updated"
            || destination == "/user/topic/timeline.item.created"
            || destination == "/user/topic/timeline.item.shared"
            || destination == "/topic/comment"
            || destination == "/topic/timeline.poll") {
            // For these shared topics the match is decided by the destination header alone,
            // without looking at the payload.
            return destination == message.b("destination")
        }
        // The selector header carries the id between single quotes
        val selector = subscription.b.firstOrNull { it.a == "selector" }?.b
        // checkNotNull throws when the subscription has no selector header; a selector with no
        // quote at all leaves the whole text as the id.
        val id = checkNotNull(selector?.substringAfter('\'')?.substringBefore('\''))
        // Example: id 42 matches a payload with "content":{"id":"42" or "target":{"id":"42" or
        // "content":"42"; the closing quote keeps id 4 from matching 42.
        val contentId = "\"content\":{\"id\":\"$id\""
        val targetId = "\"target\":{\"id\":\"$id\""
        val contentValue = "\"content\":\"$id\""
        // A payload that carries the id still fails unless the message destination equals the
        // subscription's.
        if (destination == message.b("destination")) {
            return payload.contains(contentId) || payload.contains(targetId) || payload.contains(contentValue)
        }
        return false
    }

    override fun g(format: e3.p_2): Boolean {
        return false
    }

    override fun get(key: String?): String? {
        return null
    }

    override fun getCopyOfContextMap(): MutableMap<String, String>? {
        return null
    }

    override fun h(): Long {
        return System.currentTimeMillis()
    }

    override fun i(result: Void?): K9.p_2<Boolean> {
        return android.support.v4.media.session.b_2.s(true)
    }

    override fun j(view: View, insets: w2.t0_2, padding: da.t_2): w2.t0_2 {
        // Each side is added onto the given padding object, so repeated calls with the same object
        // keep adding insets.
        padding.d += insets.a()
        val isLayoutRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val leftInset = insets.b()
        val rightInset = insets.c()
        // setPaddingRelative takes start, top, end and bottom, so in right-to-left layouts the
        // right inset goes to start and the left inset to end.
        padding.a += if (isLayoutRtl) rightInset else leftInset
        padding.c += if (isLayoutRtl) leftInset else rightInset
        view.setPaddingRelative(
            padding.a,
            padding.b,
            padding.c,
            padding.d
        )
        return insets
    }

    fun setMaxElevation(cardViewDelegate: k5.u_2, maxElevation: Float) {
        val background = cardViewDelegate.i as n0.a_2
        val cardView = cardViewDelegate.D as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The background is reset and redrawn only when elevation or either card flag differs from
        // what it last stored.
        if (maxElevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = maxElevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        // Padding is recomputed on every call, even when the background did not change.
        updateCardPadding(cardViewDelegate)
    }

    @Throws(IOException::class)
    override fun o(config: x.i0_2): q3.j_2 {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)
            Trace.beginSection("configureCodec")
            val surface = config.d as Surface?
            // Flag 8 configures the codec without an output surface on API 35+
            val flags = if (surface == null && (config.a as q3.l).h && h3.x_2.a >= 35) 8 else 0
            codec.configure(
                config.b as MediaFormat?,
                surface,
                config.e as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // The wrapper gets the started codec together with the config's f value.
            return G0.q_2(codec, config.f as n3.o_2?)
        } catch (e: Exception) {
            // A codec created before the failure is released so it is not left open, and the
            // original exception is still thrown.
            codec?.release()
            throw e
        }
    }

    @Throws(IOException::class)
    override fun p(mediaExtractor: MediaExtractor, source: Any?) {
        // The source has to be an AssetFileDescriptor or the cast throws; offset and length
        // confine reading to that asset's byte range.
        val afd = source as AssetFileDescriptor
        mediaExtractor.setDataSource(
            afd.fileDescriptor,
            afd.startOffset,
            afd.length
        )
    }

    override fun put(key: String?, value: String?) {
    }

    fun updateCardPadding(cardViewDelegate: k5.u_2) {
        val cardView = cardViewDelegate.D as CardView
        // Without compat padding the card gets zero padding on all four sides.
        if (!cardView.useCompatPadding) {
            cardViewDelegate.K(0, 0, 0, 0)
            return
        }
        val background = cardViewDelegate.i as n0.a_2
        val maxElevation = background.e
        val radius = background.a
        // Rounding up keeps fractional padding from shrinking, e.g. a computed 4.2 becomes 5.
        val hPadding =
            ceil(n0.b_2.a(maxElevation, radius, cardView.preventCornerOverlap))
                .toInt()
        val vPadding =
            ceil(n0.b_2.b(maxElevation, radius, cardView.preventCornerOverlap))
                .toInt()

        // Horizontal padding goes to left and right, vertical padding to top and bottom.
        cardViewDelegate.K(hPadding, vPadding, hPadding, vPadding)
    }

    override fun r(menuBuilder: o.l): Boolean {
        return false
    }

    override fun remove(key: String?) {
    }

    override fun run() {
    }

    override fun s(format: e3.p_2): Int {
        return 1
    }

    override fun setContextMap(contextMap: MutableMap<String, String>?) {
    }

    override fun toString(): String {
        return when (target) {
            // Only target 22 reports the fixed name "EmptyAction".
            22 -> "EmptyAction"
            else -> super.toString()
        }
    }

    override fun u(format: e3.p_2): W3.k {
        // The factory accepts no format, which agrees with s returning 1 and g returning false for
        // every format.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun v(mediaMetadataRetriever: MediaMetadataRetriever, source: Any?) {
        // Same asset-range source as in p, applied to a metadata retriever.
        val afd = source as AssetFileDescriptor
        mediaMetadataRetriever.setDataSource(
            afd.fileDescriptor,
            afd.startOffset,
            afd.length
        )
    }
}
