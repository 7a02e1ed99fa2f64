/*
 * Collects unrelated helpers in one abstract class: subclasses supply compare-and-set hooks over
 * linked nodes and typeface factories, while the companion object holds stateless functions that
 * keep no shared fields between calls. The font path copies a resource into a temporary file or
 * scores candidate fonts by weight and italic. The HTTP path validates header names and values,
 * builds a synthetic error response and adds authentication headers. The focus-search geometry
 * functions are used together: isBetterCandidate calls overlapsInDirection and getGapInDirection.
 * The URL path starts in configureUrlBuilder, which sets the path via setPathFromString, and
 * appendUrlTo serializes the result through buildAuthority and getEncodedPath.
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.KeyEvent
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import api.ApiResponse
import api.ResponseBody
import app.channels.ChannelConsumer
import app.messaging.KeyEventMapper
import app.sync.Consumer
import app.sync.HeaderSetter
import app.sync.RequestBuilder
import auth.AccessTokenHeader
import auth.HeaderValue
import common.TypeInfoMapper
import concurrent.InsertionAdapter2
import concurrent.LinkedNode
import concurrent.NodeRef
import diagnostics.Logger
import app.dragdrop.DragTargetNode
import fontfamily.FontFamilyInfo
import fonts.FontInfo
import gestures.Orientation
import grammar.AlternationElement
import grammar.DigitElement
import grammar.GrammarElement
import grammar.LiteralElement
import grammar.PlusElement
import grammar.RangeElement
import grammar.SequenceElement
import headers.MessagesAdapter
import httputil.HeaderUtils
import io.ktor.util.toLowerCasePreservingASCIIRules
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import layout.LayoutNodes
import layout.NodeCoordinator
import net.Protocol
import net.Request
import net.Response
import net.ResponseTrailers
import net.Util
import regex.RegexFragment
import requests.RequestSpec
import retry.RetryPredicate
import runtime.ChunkReader
import runtime.Sink
import unit.Constraints
import unit.Density
import url.PathSegments
import url.QueryPairTransform
import url.URLBuilder
import url.URLProtocol

abstract class AppUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(@Suppress("UNUSED_PARAMETER") unused: Int)

    /**
     * The seven abstract members from here to onRelocated have no default body, so every concrete
     * subclass must implement each of them.
     */
    abstract fun getEntryFor(node: InsertionAdapter2): NodeRef
    abstract fun getNodeFor(node: InsertionAdapter2): LinkedNode
    abstract fun compareAndSetNext(owner: InsertionAdapter2, expected: LinkedNode, next: LinkedNode): Boolean
    abstract fun compareAndSetValue(owner: InsertionAdapter2, expected: Any?, next: Any?): Boolean
    abstract fun compareAndSetNode(owner: InsertionAdapter2, expected: NodeRef, next: NodeRef): Boolean
    abstract fun onThreadBlocked(node: LinkedNode, thread: Thread)
    abstract fun onRelocated(from: LinkedNode, to: LinkedNode)

    /**
     * Both abstract typeface factories may return null, and callers must handle that case.
     */
    abstract fun createFromFontFamily(
        context: Context,
        family: FontFamilyInfo,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(
        context: Context,
        fonts: Array<FontInfo>,
        style: Int
    ): Typeface?

    open fun createFromFontInfoWithFallback(
        context: Context,
        fonts: List<*>,
        style: Int
    ): Typeface? {
        // The base version always throws, so this path works only on a subclass that overrides it;
        // the message ties that override to API 29 and newer.
        throw IllegalStateException(
            "createFromFontInfoWithFallback must only be called on API 29+"
        )
    }

    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // With no temporary file available the method returns null at once, and there is nothing
        // to delete.
        val file = TypeInfoMapper.getTempFile(context) ?: return null
        try {
            if (!TypeInfoMapper.copyToFile(file, resources, id)) {
                return null
            }
            // The typeface is loaded from the file here, before the finally block removes that
            // file.
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs on success, failure and early null return alike, so the temporary copy never
            // outlives the call.
            file.delete()
        }
    }

    // Picks the font whose weight is closest to the requested style; an italic mismatch costs less than one weight step.
    open fun findBestInfo(fonts: Array<FontInfo>, style: Int): FontInfo? {
        Consumer(26)
        // Bit 0 of style selects weight 700 over 400 and bit 1 asks for italic, matching
        // Typeface.BOLD and Typeface.ITALIC.
        val targetWeight = if (style and 1 == 0) 400 else 700
        val italic = style and 2 != 0
        var best: FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Example with target 400 upright: weight 500 italic scores 100*2+1 = 201, weight 300
            // upright scores 200, so the second wins; on a tie the earlier font stays because the
            // test is strict, and an empty array returns null.
            val score = abs(font.weight - targetWeight) * 2 + if (font.italic == italic) 0 else 1
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    companion object {
        const val FLAG_ZERO_A = 0
        const val FLAG_ZERO_B = 0
        const val FLAG_ZERO_C = 0
        const val FLAG_ZERO_D = 0
        const val FLAG_ZERO_E = 0

        /**
         * ACTION_DOWN maps to 2, ACTION_UP to 1, and any other action, such as ACTION_MULTIPLE,
         * maps to 0.
         */
        fun getKeyEventType(event: KeyEvent): Int = when (event.action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }

        fun getKeyCodeLong(event: KeyEvent): Long =
            KeyEventMapper.mapKeyCode(event.keyCode)

        /**
         * A direction of -1 asks whether content can still move toward the top, so false means the
         * list is already scrolled to its start.
         */
        fun canScrollUp(view: RecyclerView): Boolean =
            view.canScrollVertically(-1)

        fun errorResponse(): ApiResponse {
            val emptyBody = Util.EMPTY_RESPONSE
            val body = com.bumptech.glide.d_2.j("")
            val headers = MessagesAdapter(2)
            // The response body takes only the content type and length of the body created above.
            val responseBody = ResponseBody(
                body.contentType, body.contentLength
            )
            // The request points at a fixed localhost URL only so that the Response has a request
            // to refer to.
            val target = RequestSpec(12)
            target.url("http://localhost/")
            val request = Request(target)

            // The result is a status-400 HTTP/1.1 response with message "Response.error()" and
            // empty trailers, wrapped together with the body by ApiResponse.error.
            return ApiResponse.error(
                body,
                Response(
                    request,
                    Protocol.HTTP_1_1,
                    "Response.error()",
                    400,
                    null,
                    headers.build(),
                    responseBody,
                    null,
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    ResponseTrailers.EMPTY
                )
            )
        }

        fun addHeaderLenient(builder: MessagesAdapter, name: String, value: String) {
            // Adds the name as given and the value trimmed, with no checkHeaderName or
            // checkHeaderValue call; because the list is appended to, repeated names produce
            // repeated entries.
            builder.namesAndValues.add(name)
            builder.namesAndValues.add(value.trim())
        }

        @Composable
        fun TitledButtonRow(
            iconRes: Int,
            title: String,
            buttonText: String,
            onButtonClicked: () -> Unit
        ) {
            // A row 48 dp tall filling the width with 16 dp side padding; the icon has no content
            // description, so accessibility services do not announce it.
            TypeInfoMapper.Container(
                Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(48.dp)
            ) {
                Icon(painter = painterResource(id = iconRes), contentDescription = null)
                Text(text = title)
                TextButton(onClick = onButtonClicked) {
                    Text(text = buttonText)
                }
            }
        }

        /**
         * Turns a grammar tree into regex text by recursion; size carries the count that later
         * siblings add to captureCount, and trackingMode shifts the numbering children receive
         * without changing the total.
         */
        fun buildRegexPattern(
            element: GrammarElement,
            captureCount: Int,
            trackingMode: Boolean
        ): RegexFragment = when (element) {
            is LiteralElement -> RegexFragment(
                Regex.escape(element.text)
            )
            is DigitElement -> RegexFragment(pattern = "\\d")
            is RangeElement -> RegexFragment(
                pattern = "[${element.start}-${element.end}]"
            )
            is PlusElement -> {
                // Plus wraps its child in a non-capturing group, so it adds no count of its own
                // and reports the child's size; for example, a Digit child becomes (?:\d)+.
                val child = buildRegexPattern(
                    element.element,
                    captureCount,
                    true
                )
                RegexFragment(
                    pattern = "(?:${child.pattern})+",
                    size = child.size
                )
            }
            is SequenceElement -> {
                val sb = StringBuilder()
                // In tracking mode the children are numbered from one past captureCount; that
                // extra one is subtracted again when the size is reported.
                var currentCapture = if (trackingMode) captureCount + 1 else captureCount
                element.elements().forEachIndexed { index, child ->
                    val childFragment = buildRegexPattern(
                        child,
                        currentCapture,
                        true
                    )
                    // Alternation elements are handled in this sequence branch and differ only in
                    // the "|" placed before every child after the first.
                    if (index > 0 && element is AlternationElement) sb.append("|")
                    sb.append(childFragment.pattern)
                    currentCapture += childFragment.size
                }
                val totalSize = currentCapture - captureCount
                // Either way the reported size equals the sum of the children's sizes: tracking
                // gives (1+sum)-1 and non-tracking gives sum.
                RegexFragment(
                    pattern = sb.toString(),
                    size = if (trackingMode) totalSize - 1 else totalSize,
                    trailing = trackingMode
                )
            }
            else -> error("Unsupported grammar element: $element")
        }

        fun addAuthHeaders(
            builder: RequestBuilder,
            enableRefresh: Boolean,
            accessToken: String,
            csrfToken: String,
            cookies: String
        ) {
            // This header is set first on every call, whichever branch follows.
            HeaderSetter.set(ChannelConsumer(builder, 5), builder)
            // With refresh enabled only the access token header is added and csrfToken and cookies
            // are ignored; otherwise the CSRF and Cookie headers are sent instead.
            if (enableRefresh) {
                HeaderSetter.set(AccessTokenHeader(accessToken, 0), builder)
            } else {
                HeaderSetter.set(HeaderValue("X-CSRF-TOKEN", csrfToken, 0), builder)
                HeaderSetter.set(HeaderValue("Cookie", cookies, 0), builder)
            }
        }

        fun unitScale(): Density = Density(1.0f, 1.0f)

        // Offsets and sizes are packed as two 32-bit halves: x/width high, y/height low.
        fun DragTargetNode.containsPosition(
            position: Long
        ): Boolean {
            // A detached node, or a coordinator whose tail is detached, never contains the
            // position.
            if (!node.isAttached) return false
            val coords = LayoutNodes.requireLayoutNode(this).nodes.outerCoordinator as NodeCoordinator
            if (!coords.tail.isAttached) return false
            // Mapping the local origin 0L to root coordinates gives the node's top-left corner in
            // the same space as position.
            val pos = coords.localToRoot(0L)
            val x = Float.fromBits((pos shr 32).toInt())
            val y = Float.fromBits((pos and 0xffff_ffff).toInt())
            val right = x + (size shr 32).toInt()
            val bottom = y + (size and 0xffff_ffff).toInt()
            val px = Float.fromBits((position shr 32).toInt())
            val py = Float.fromBits((position and 0xffff_ffff).toInt())
            // Both ranges are inclusive: a node at (10, 20) sized 100 by 50 accepts the point
            // (110, 70) on its corner, and the packed size halves are added as integers, not float
            // bits.
            return px in x..right && py in y..bottom
        }

        /**
         * Only the axis that scrolls is checked; a maximum of Int.MAX_VALUE there means unbounded,
         * which is reported through Logger and not thrown.
         */
        fun checkScrollableContainerConstraints(constraints: Long, orientation: Orientation) {
            if (orientation == Orientation.Vertical) {
                if (Constraints.getMaxHeight(constraints) == Int.MAX_VALUE) {
                    Logger.report("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                    return
                }
            } else if (Constraints.getMaxWidth(constraints) == Int.MAX_VALUE) {
                Logger.report("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                return
            }
        }

        fun checkHeaderName(name: String) {
            // require throws IllegalArgumentException, so an empty name fails before the character
            // loop runs.
            require(name.isNotEmpty()) { "name is empty" }
            for (i in name.indices) {
                val char = name[i]
                // Only visible ASCII from 0x21 to 0x7E passes, so space, tab and control
                // characters are rejected, and the hex is padded to two digits: a newline is
                // reported as 0a.
                require(char in '\u0021'..'\u007e') {
                    val hex = char.code.toString(16).let {
                        if (it.length < 2) "0$it" else it
                    }
                    "Unexpected char 0x$hex at $i in header name: $name"
                }
            }
        }

        /**
         * An empty value passes; tab and 0x20 to 0x7E are allowed, and a character such as the
         * euro sign is reported as 0x20ac.
         */
        fun checkHeaderValue(value: String, name: String) {
            for (i in value.indices) {
                val char = value[i]
                require(char == '\t' || char in '\u0020'..'\u007e') {
                    val hex = char.code.toString(16).let {
                        if (it.length < 2) "0$it" else it
                    }
                    // For names HeaderUtils marks as sensitive, the message leaves out the value
                    // so it does not appear in exception text.
                    val isSensitive = HeaderUtils.isSensitiveHeader(name)
                    "Unexpected char 0x$hex at $i in " +
                            "$name value${if (isSensitive) "" else ": $value"}"
                }
            }
        }

        fun isOnline(context: Context): Boolean {
            val cm = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager

            return try {
                // On API 29 and newer the active network counts only when it has a cellular, Wi-Fi
                // or Ethernet transport; any other transport alone gives false.
                if (Build.VERSION.SDK_INT >= 29) {
                    val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                    caps != null && (
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            )
                } else {
                    // Older releases fall back to the deprecated NetworkInfo connected flag.
                    val info = cm.activeNetworkInfo
                    info != null && info.isConnected
                }
            } catch (ignored: Exception) {
                // Any exception, such as a missing permission, is treated as offline.
                false
            }
        }

        /**
         * Measures the distance between the near edges; overlap gives a negative value that is
         * clamped to zero. For FOCUS_DOWN with source bottom 100, target top 130 gives 30 and
         * target top 90 gives 0.
         */
        fun getGapInDirection(
            direction: Int,
            source: Rect,
            target: Rect
        ): Int = when (direction) {
            View.FOCUS_DOWN -> target.top - source.bottom
            View.FOCUS_UP -> source.top - target.bottom
            View.FOCUS_LEFT -> source.left - target.right
            View.FOCUS_RIGHT -> target.left - source.right
            else -> throw IllegalArgumentException(
                "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }.coerceAtLeast(0)

        fun isBetterCandidate(
            direction: Int,
            source: Rect,
            newCandidate: Rect,
            currentCandidate: Rect
        ): Boolean {
            // The new rect must share the source's beam and the current one must not; otherwise
            // the new rect wins nothing here.
            val newInDirection = overlapsInDirection(direction, source, newCandidate)
            if (!newInDirection || overlapsInDirection(direction, source, currentCandidate)) {
                return false
            }

            // The current candidate does not lie entirely beyond the source in this direction.
            when (direction) {
                View.FOCUS_DOWN -> if (source.bottom > currentCandidate.top) return true
                View.FOCUS_UP -> if (source.top < currentCandidate.bottom) return true
                View.FOCUS_LEFT -> if (source.left < currentCandidate.right) return true
                View.FOCUS_RIGHT -> if (source.right > currentCandidate.left) return true
                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }

            // For left and right moves, passing the beam checks is enough for the new candidate to
            // win.
            if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                return true
            }
            val farEdgeDistance = when (direction) {
                View.FOCUS_LEFT -> source.left - currentCandidate.left
                View.FOCUS_UP -> source.top - currentCandidate.top
                View.FOCUS_RIGHT -> currentCandidate.right - source.right
                View.FOCUS_DOWN -> currentCandidate.bottom - source.bottom
                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
            // Example for FOCUS_DOWN with source bottom 100 and current rect spanning 100 to 160:
            // the far-edge distance is 60, so a new rect 30 away wins and one 70 away does not;
            // maxOf keeps the bound at 1 or more.
            return getGapInDirection(direction, source, newCandidate) < maxOf(1, farEdgeDistance)
        }

        /**
         * Checks whether the spans on the axis across the move overlap; the test is inclusive, so
         * source left 0 right 100 and target left 100 right 200 count as overlapping.
         */
        fun overlapsInDirection(
            direction: Int,
            source: Rect,
            target: Rect
        ): Boolean = when (direction) {
            View.FOCUS_UP,
            View.FOCUS_DOWN -> target.right >= source.left && target.left <= source.right

            View.FOCUS_RIGHT,
            View.FOCUS_LEFT -> target.bottom >= source.top && target.top <= source.bottom

            else -> throw IllegalArgumentException(
                "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }

        /**
         * For FOCUS_UP with a source spanning 100 to 200, a candidate spanning 50 to 150
         * qualifies; an identical rect fails because its top is not strictly above the source top.
         */
        fun isCandidate(
            direction: Int,
            source: Rect,
            candidate: Rect
        ): Boolean = when (direction) {
            View.FOCUS_UP ->
                (source.bottom > candidate.bottom || source.top >= candidate.bottom) &&
                        source.top > candidate.top

            View.FOCUS_DOWN ->
                (source.top < candidate.top || source.bottom <= candidate.top) &&
                        source.bottom < candidate.bottom

            View.FOCUS_LEFT ->
                (source.right > candidate.right || source.left >= candidate.right) &&
                        source.left > candidate.left

            View.FOCUS_RIGHT ->
                (source.left < candidate.left || source.right <= candidate.left) &&
                        source.right < candidate.right

            else -> throw IllegalArgumentException(
                "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }

        /**
         * Gives the bit position of a single-bit type from 1 to 512, for example 64 to 6; zero,
         * combined bits such as 3, and 1024 or above throw.
         */
        fun typeToIndex(
            type: Int
        ): Int = when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            512 -> 9
            else -> throw IllegalArgumentException(
                "type needs to be >= FIRST and <= LAST, type=$type"
            )
        }

        /**
         * Measures the distance between centers across the move, using floored integer halves: a
         * source at left 0 width 100 has center 50, a target at left 80 width 41 has center 100,
         * giving 50.
         */
        fun getBeamDistance(
            direction: Int,
            source: Rect,
            target: Rect
        ): Int = when (direction) {
            View.FOCUS_DOWN,
            View.FOCUS_UP -> abs(
                source.left + source.width() / 2 -
                        (target.left + target.width() / 2)
            )

            View.FOCUS_LEFT,
            View.FOCUS_RIGHT -> abs(
                source.top + source.height() / 2 -
                        (target.top + target.height() / 2)
            )

            else -> throw IllegalArgumentException(
                "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }

        fun pumpUntilIndex(
            reader: ChunkReader,
            sink: Sink,
            targetIndex: Int
        ) {
            // Closes groups until targetIndex lies strictly between the current parent and its
            // group end, or until both the parent and the target are 0 at the root.
            while (true) {
                if ((targetIndex > reader.parent && targetIndex < reader.groupEnd) ||
                    (reader.parent == 0 && targetIndex == 0)
                ) {
                    break
                }
                reader.skipToGroupEnd()
                // The node check uses reader.parent before endGroup is called, so sink.up() pairs
                // with the group being closed in this pass.
                if (reader.isNode(reader.parent)) sink.up()
                reader.endGroup()
            }
        }

        /**
         * Works depth first, so a matching directory is deleted only after its contents are
         * handled; a null listFiles result skips the children.
         */
        fun deleteMixpanelImages(file: File) {
            try {
                if (file.isDirectory) {
                    file.listFiles()?.forEach { deleteMixpanelImages(it) }
                }
                if (file.name.contains("MixpanelAPI.Images.") ||
                    file.name.contains("MP_IMG_")
                ) {
                    // Each call has its own catch, so a failure on one child does not stop its
                    // siblings from being processed.
                    file.delete()
                }
            } catch (ignored: Exception) {
                // Ignore cleanup errors
            }
        }

        // Retries on IOExceptions accepted by shouldRetry, growing the delay by factor up to maxDelayMs;
        // the final attempt after maxRetries is not guarded.
        suspend fun <T> retryWithExponentialBackoff(
            maxRetries: Int,
            initialDelayMs: Long,
            maxDelayMs: Long,
            factor: Double,
            shouldRetry: (Throwable) -> Boolean,
            block: suspend () -> T
        ): T {
            var currentDelay = initialDelayMs
            var result: T

            // With maxRetries 0 or less the loop is skipped and block runs just once, unguarded;
            // otherwise there are up to maxRetries+1 calls.
            for (i in 0 until maxRetries) {
                try {
                    result = block()
                    return result
                } catch (e: IOException) {
                    if (shouldRetry(e)) {
                        kotlinx.coroutines.delay(currentDelay)
                        // With initialDelayMs 100, factor 2.0 and maxDelayMs 1000, the waits are
                        // 100, 200, 400, 800, 1000, 1000; exceptions other than IOException
                        // propagate at once.
                        currentDelay = (currentDelay * factor).toLong()
                            .coerceAtMost(maxDelayMs)
                    } else {
                        throw e
                    }
                }
            }

            // Reached only after the last guarded attempt failed and its delay has passed; any
            // exception from this call goes to the caller.
            result = block()
            return result
        }

        // Like retryWithExponentialBackoff, but also retries when shouldRetryResult accepts the returned value.
        suspend fun <T> retryWithBackoffAndFallback(
            maxRetries: Int,
            initialDelayMs: Long,
            maxDelayMs: Long,
            factor: Double,
            shouldRetry: (Exception) -> Boolean,
            shouldRetryResult: (T) -> Boolean,
            block: suspend () -> T
        ): T {
            var currentDelay = initialDelayMs
            var result: T

            // The loop catches every Exception, not only IOException, and both a rejected result
            // and an accepted exception lead to the same delay.
            for (i in 0 until maxRetries) {
                try {
                    val response = block()
                    if (!shouldRetryResult(response)) {
                        return response
                    }
                } catch (e: Exception) {
                    if (!shouldRetry(e)) {
                        throw e
                    }
                }
                kotlinx.coroutines.delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong()
                    .coerceAtMost(maxDelayMs)
            }

            // This final result is returned even if shouldRetryResult would reject it.
            result = block()
            return result
        }

        suspend fun <T> retryWithDefaults(
            maxRetries: Int = 10,
            block: suspend () -> T
        ): T {
            // Ten retries give waits of 100 to 6400 ms doubling, then 10000 three times, about
            // 42.7 seconds in total, before an eleventh unguarded call.
            return retryWithExponentialBackoff(
                maxRetries = maxRetries,
                initialDelayMs = 100L,
                maxDelayMs = 10000L,
                factor = 2.0,
                block = block,
                shouldRetry = RetryPredicate(18)
            )
        }

        fun URLBuilder.configureUrlBuilder(
            protocol: String?,
            host: String?,
            port: Int?,
            path: String?,
            block: URLBuilder.() -> Unit
        ) {
            // The name is lowercased using ASCII rules, so "HTTPS" finds the registered https
            // protocol; an unknown name gets a new protocol with default port 0.
            protocol?.let {
                val parsedProtocol = it.toLowerCasePreservingASCIIRules()
                this.protocol = URLProtocol.byName[parsedProtocol]
                    ?: URLProtocol(parsedProtocol, 0)
            }
            host?.let { this.host = it }
            port?.let { this.port = it }
            path?.let { setPathFromString(this, it) }
            // The block runs last, so it can override any field set from the arguments above.
            apply(block)
        }

        fun setPathFromString(
            urlBuilder: URLBuilder,
            path: String
        ) {
            // Blank gives no segments and "/" gives the root constant; otherwise splitting keeps
            // empty parts, so "/a/b" becomes "", "a", "b" and "a/" becomes "a", "".
            urlBuilder.encodedPathSegments = when {
                path.isBlank() -> emptyList()
                path == "/" -> PathSegments.root
                else -> path.split('/').toMutableList()
            }
        }

        fun appendUrlTo(
            urlBuilder: URLBuilder,
            builder: StringBuilder
        ) {
            builder.append(urlBuilder.protocol.name)

            // These schemes are written without the authority form and return early; mailto writes
            // user, optional password and "@" before the host, while tel, data and about write
            // only ":" and the host.
            when (urlBuilder.protocol.name) {
                "mailto" -> {
                    val auth = buildString {
                        val user = urlBuilder.user
                        val password = urlBuilder.password
                        if (user != null) {
                            append(user)
                            if (password != null) {
                                append(':')
                                append(password)
                            }
                            append("@")
                        }
                    }
                    builder.append(":")
                    builder.append(
                        auth
                    )
                    builder.append(urlBuilder.host)
                    return
                }

                "tel" -> {
                    builder.append(":")
                    builder.append(
                        urlBuilder.host
                    )
                    return
                }

                "data" -> {
                    builder.append(":")
                    builder.append(urlBuilder.host)
                    return
                }

                "file" -> {
                    val host = urlBuilder.host
                    val path = getEncodedPath(urlBuilder)
                    builder.append("://")
                    builder.append(host)

                    if (!path.startsWith('/')) {
                        builder.append('/')
                    }
                    builder.append(path)
                    return
                }

                "about" -> {
                    builder.append(":")
                    builder.append(
                        urlBuilder.host
                    )
                    return
                }
            }

            builder.append("://")
            builder.append(
                buildAuthority(urlBuilder)
            )
            val path = getEncodedPath(urlBuilder)
            val parameters = urlBuilder.encodedParameters
            val hasTrailingQuery = urlBuilder.trailingQuery

            // A leading slash is added only for a non-blank path; with segments "", "p" the path
            // is already "/p".
            if (path.isNotBlank() && !path.startsWith("/")) {
                builder.append('/')
            }

            builder.append(path)

            // A "?" appears when there are parameters or when trailingQuery is set, even with
            // nothing after it.
            if (!parameters.isEmpty() || hasTrailingQuery) {
                builder.append("?")
            }

            // Each value becomes its own key pair joined by "&", and a key with no values still
            // appears once, paired with null for the transform.
            parameters
                .entries()
                .flatMap { (key, values) ->
                    if (values.isEmpty()) listOf(
                        key to null
                    ) else values.map {
                        key to it
                    }
                }
                .joinTo(builder, "&", transform = QueryPairTransform(2))

            if (urlBuilder.fragment.isNotEmpty()) {
                builder.append('#')
                builder.append(urlBuilder.fragment)
            }
        }

        /**
         * User and optional password come before "@"; a password without a user is dropped.
         */
        fun buildAuthority(
            urlBuilder: URLBuilder
        ): String = buildString {
            val auth = buildString {
                val user = urlBuilder.user
                val password = urlBuilder.password
                if (user != null) {
                    append(user)
                    if (password != null) {
                        append(':')
                        append(password)
                    }
                    append("@")
                }
            }
            append(auth)
            append(urlBuilder.host)
            val port = urlBuilder.port
            // The port is written only when it is neither 0 nor the protocol's default, so an http
            // builder on 8080 gives "h:8080" and one on 80 gives "h".
            if (port != 0 && port != urlBuilder.protocol.defaultPort) {
                append(":")
                append(port.toString())
            }
        }

        fun getEncodedPath(
            urlBuilder: URLBuilder
        ): String = when {
            urlBuilder.encodedPathSegments.isEmpty() -> ""
            urlBuilder.encodedPathSegments.size == 1 ->
                if (urlBuilder.encodedPathSegments.first().isEmpty()) "/"
                else urlBuilder.encodedPathSegments.first()

            else -> urlBuilder.encodedPathSegments.joinToString(separator = "/")
        }
    }
}
