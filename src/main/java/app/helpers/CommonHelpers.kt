package app.helpers

import android.content.Context
import android.content.res.Resources
import android.database.SQLException
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.datastore.preferences.protobuf.j0
import app.analytics.BiometricContext
import app.di.ApplicationComponent
import app.launchpad.NavNode
import app.launchpad.ParentStep
import callbacks.CompletionCallback
import checks.DefaultErrorHandlers
import collect.FlagSet
import com.google.firebase.messaging.FirebaseMessaging
import compat.BundleListReader
import disposal.ReleaseHandle
import emitters.SingleValueEmitter
import entrypoints.ContextFixEntryPoint
import errors.FatalErrors
import executors.SharedExecutors
import failures.FailureForwarder
import font.FontResolver
import functions.ValueMapper
import handles.EmptyHandle
import layout.LineMeasureCache
import listeners.SuccessListenerAdapter
import lookup.EntityAdapter
import net.ContactMapper
import push.TokenResultHandler
import pushwork.MessagingRunnable
import storage.SharedPrefsStorage
import streams.StreamObserver
import streams.StreamSource
import support.ValueChecks
import sync.SignalLatch
import tasks.DefaultExecutors
import tasks.TaskSource
import text.RangeBits
import text.TextAppearance
import threads.LabeledThreadFactory
import unit.Direction
import unit.Scaling
import unit.ScalingValues
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.Executors

abstract class CommonHelpers {

    open fun onConfigureHook(context: Context, owner: com.bumptech.glide.b_2, registry: com.bumptech.glide.h_2) {}

    open fun onCreateHook(context: Context, config: com.bumptech.glide.e_2) {}

    companion object{
        /** [c] may stand in an HTTP token (see Char.isTokenChar). */
        @JvmName("isTokenCharOf")
        fun isTokenChar(c: Char): Boolean = c.isTokenChar()

        /** [c] may stand unencoded in a URI (see Char.isUriSafeChar). */
        @JvmName("isUriSafeCharOf")
        fun isUriSafeChar(c: Char): Boolean = c.isUriSafeChar()

        @JvmStatic
        fun hasBundleKey(key: String, bundle: Bundle): Boolean {
            return bundle.containsKey(key)
        }

        @JvmStatic
        fun findBracketEnd(start: Int, sequence: CharSequence): Int {
            var i = start
            while (i < sequence.length) {
                when (sequence[i]) {
                    '\\' -> {
                        if (ValueChecks.isEscapableAt(i + 1, sequence)) { i++ }
                    }
                    '[' -> return INVALID_INDEX // nested brackets not allowed
                    ']' -> return i
                }
                i += 1
            }
            return sequence.length
        }

        @JvmStatic
        fun findDestinationEnd(start: Int, sequence: CharSequence): Int {
            var i = start

            // An empty remainder is rejected rather than reported as an empty destination.
            if (i >= sequence.length) {
                return INVALID_INDEX
            }

            if (i < sequence.length && sequence[i] == '<') {
                i += 1
                // If we don't find the destination end within the same line, stop looking
                while(i < sequence.length) {
                    if (sequence[i] == '>') {
                        return i + 1 // Return the exclusive end including the '>'
                    } else if (sequence[i] == '\n' || sequence[i] == '<') {
                        return INVALID_INDEX // A different end was found before it, which is invalid
                    } else if (sequence[i] == '\\' && ValueChecks.isEscapableAt(i+1, sequence)) {
                        i += 1 // Avoids adding escaped characters
                    }
                    i += 1
                }

                return INVALID_INDEX // Destination end not found
            } else {
                // Counts unescaped '(' so that a ')' at level 0, not one closing an inner pair,
                // ends the destination.
                var level = 0
                while (i < sequence.length) {
                    when (sequence[i]) {
                        ' ', '\u0000' -> {
                            // A destination may not be empty, so a space or NUL at start is
                            // rejected, while one later ends it.
                            return if (i == start) { INVALID_INDEX } else { i }
                        }
                        '\\' -> {
                            if (ValueChecks.isEscapableAt(i+1, sequence)) {
                                i += 1 // Skip escaped char
                            }
                        }
                        '(' -> {
                            level += 1
                            if (level > MAX_LINK_LEVEL) {
                                return INVALID_INDEX
                            }
                        }
                        ')' -> {
                            if (level == 0) {
                                return i
                            }
                            level -= 1
                        }
                        else -> {
                            if (Character.isISOControl(sequence[i])) {
                                // control and space characters not allowed
                                return if (i == start) { INVALID_INDEX } else { i }
                            }
                        }
                    }
                    i += 1
                }

                // Reaching the end returns sequence.length even with '(' still open.
                return sequence.length
            }
        }

        @JvmStatic
        fun indexOfUnescaped(sequence: CharSequence, start: Int, char: Char): Int {
            var i = start
            while (i < sequence.length) {
                val c = sequence[i++]
                if (c == '\\' && ValueChecks.isEscapableAt(i, sequence)) {
                    i += 1
                } else if (c == char) {
                    return i - 1
                } else if (char == ')' && c == '(') {
                    // if looking for ')' as closing paren, '(' cancels
                    return INVALID_INDEX
                }
            }
            return sequence.length
        }

        /**
         * Runs [sql] as a single statement, closing the statement afterwards.
         */
        @JvmStatic
        fun I4.a_2.execSql(sql: String) {
            // use closes the statement even when k0 throws.
            n0(sql).use { it.k0() }
        }

        @JvmField
        var audioManager: AudioManager? = null

        /**
         * Get the AudioManager of the application context.
         */
        @JvmStatic
        @Synchronized
        fun getAudioManager(context: Context): AudioManager {
            val applicationContext = context.applicationContext
            if (applicationContext != null) {
                audioManager = null
            }

            val cached = audioManager
            if (cached != null) {
                return cached
            }

            // fetch on the background executor if the current thread has its own non-main Looper
            val looper = Looper.myLooper()
            // On a thread with its own non-main Looper, the lookup runs on the background executor
            // and this thread blocks. The !! relies on that task having stored audioManager before
            // the latch opens.
            if (looper != null && looper != Looper.getMainLooper()) {
                val latch = SignalLatch(6)
                SharedExecutors.background().execute(HelperRunnable(0, applicationContext, latch))
                // Wait until the background task has stored the AudioManager before continuing.
                latch.await()
                return audioManager!!
            }
            // On the main thread or a thread without a Looper, the service is fetched here and
            // cached.
            val systemService = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager = systemService
            return systemService
        }

        /**
         * Reuses the given or the last created cache when all inputs match, else creates and remembers a new one.
         */
        @JvmStatic
        fun resolveLineMeasureCache(
            previous: LineMeasureCache?,
            direction: Direction,
            style: TextAppearance,
            scaling: Scaling,
            fontResolver: FontResolver
        ): LineMeasureCache {
            // The caller's cache is checked before the shared last one. Direction and font
            // resolver must be the same instances, the style is compared after resolution for the
            // direction, and the scale is compared by value.
            if (previous != null && direction === previous.direction &&
                com.bumptech.glide.d_2.x(style, direction) == previous.style &&
                scaling.scale() == previous.scaling.scale && fontResolver === previous.fontResolver
            ) {
                return previous
            }
            val last = LineMeasureCache.last
            if (last != null && direction === last.direction &&
                com.bumptech.glide.d_2.x(style, direction) == last.style &&
                scaling.scale() == last.scaling.scale && fontResolver === last.fontResolver
            ) {
                return last
            }
            val resolvedStyle = com.bumptech.glide.d_2.x(style, direction)
            val values = ScalingValues(scaling.scale(), scaling.textScale())
            val resolved = LineMeasureCache(direction, resolvedStyle, values, fontResolver)
            // Every newly built cache replaces the shared one, so the next caller with the same
            // inputs reuses it.
            LineMeasureCache.last = resolved
            return resolved
        }

        /**
         * Try to resolve the resource [rid] and then return its string representation.
         *
         * @param context Holder of the [Context] to resolve the resource from.
         * @param rid The raw id of the resource.
         * @return The resolved value as a string.
         */
        @JvmStatic
        fun resolveResourceName(context: BiometricContext, rid: Int): String {
            // Ids up to 0xffffff carry no package part and are returned as numbers.
            if (rid <= 0xffffff) {
                return rid.toString()
            }

            // Otherwise return the name of the resource.
            try {
                // A null androidContext throws from !! instead of falling back to the number. Only
                // NotFoundException is caught.
                return context.androidContext!!.resources.getResourceName(rid)
            } catch (e: Resources.NotFoundException) {
                return rid.toString()
            }

        }

        /**
         * Returns this node followed by the nodes produced by [ParentStep].
         */
        @JvmStatic
        fun NavNode.toSequence(): Sequence<NavNode> {
            // The sequence ends at the first node for which ParentStep returns null.
            return generateSequence(this, ParentStep(3))
        }

        /**
         * Throws an [SQLException] describing the error [code] and, if present, its [message].
         */
        @JvmStatic
        fun throwSqlError(code: Int, message: String?) {
            val builder = StringBuilder()
            builder.append("Error code: $code")
            if (message != null) {
                builder.append(", message: $message")
            }
            throw SQLException(builder.toString())
        }

        /**
         * Appends a header for [key] when [value] is not null.
         */
        @JvmStatic
        fun ContactMapper.appendHeader(key: String, value: Any?) {
            // A null value adds no header, and any other value is sent as its toString().
            if (value != null) {
                headers.append(key, value.toString())
            }
        }

        @JvmStatic
        fun computeOffset(x: Int, start: Int, end: Int, rtl: Boolean): Int {
            // An empty or inverted range gives 0 for RTL and end - start, which is zero or
            // negative, otherwise.
            if (start >= end) {
                return if (rtl) {
                    0
                } else {
                    end - start
                }
            }
            if (if (!rtl) start <= x else end - start > x) {
                if (!rtl) {
                    return x - start
                }
            } else {
                if (if (rtl) start > x else end - start <= x) {
                    return if (!rtl) {
                        0
                    } else {
                        end - start
                    }
                }
                if (rtl) {
                    return x - start
                }
            }
            return x
        }

        /**
         * Returns `true` for control characters, digits, ':', ASCII letters and characters 0x7F to 0xFF.
         */
        @JvmStatic
        fun Char.isUriSafeChar(): Boolean {
            // Tab, 0x09, is the only character below 0x20 that is excluded, and anything above
            // 0xFF returns false.
            return (this.code in 0x00..0x08)
                    || (this.code in 0x0A..0x1F)
                    || (this.code in 0x30..0x39) // 0-9
                    || (this.code in 0x61..0x7A) // a-z
                    || (this.code in 0x41..0x5A) // A-Z
                    || (this.code in 0x7F..0xFF)
                    ||  (this in ":")
        }

        @JvmStatic
        fun Char.isDigit(): Boolean {
            return (this in '0'..'9')
        }

        @JvmStatic
        fun Char.isRestrictedChar(): Boolean {
            // Only 0x30..0x49 and characters above 0xFF are not restricted.
            return (this.code in 0x0..0x2F)
                    || (this.code in 0x4A..0xFF)
        }

        /**
         * Runs the token task of the default [FirebaseMessaging] instance and hands its result
         * or failure on to [completeCallback].
         */
        @JvmStatic
        fun fetchFcmToken(messaging: FirebaseMessaging,
                          sharedPrefsStorage: SharedPrefsStorage, completeCallback: CompletionCallback){
            // Uses the default instance and not the messaging argument.
            val instance = FirebaseMessaging.getInstance()
            // The push token: the stored one, or fetched from Firebase.
            val task = instance.token
            val handler = TokenResultHandler(4, instance, sharedPrefsStorage, completeCallback)
            val onSuccess = SuccessListenerAdapter(handler, 25)
            // Both outcomes are delivered on the main executor.
            val executor = DefaultExecutors.MAIN
            task.addSuccessListener(executor, onSuccess)
            task.addFailureListener(executor, FailureForwarder(1, completeCallback))
        }

        /**
         * Whether the fragment get-context fix is disabled; `true` when no flag is bound.
         */
        @JvmStatic
        fun isFragmentContextFixDisabled(context: Context?): Boolean {
            EntityAdapter.fromContext(context, ContextFixEntryPoint::class.java) as ApplicationComponent
            val flags = FlagSet.EMPTY
            // At most one binding of the flag is accepted; more fails this check.
            j0.h(flags.elementCount <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
            if (flags.isEmpty()) {
                return true
            }
            // The single bound element is read as the Boolean answer.
            return flags.iterator().next() as Boolean
        }

        /**
         * The deepest unescaped '(' nesting a bare destination may have; the 33rd open paren
         * rejects it.
         */
        private const val MAX_LINK_LEVEL = 32
        /**
         * Stands for a rejected input and is distinct from sequence.length, which means the scan
         * reached the end.
         */
        private const val INVALID_INDEX = -1

        /**
         * Packs the raw bits of two floats into one Long, the first in the high 32 bits.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            // The mask is needed because toLong sign-extends. Without it, -1.0f, raw bits
            // 0xBF800000, would fill the high 32 bits with ones.
            return (v1 shl 32) or (v2 and 0xFFFFFFFFL)
        }

        /**
         * Halves both floats packed in `this`.
         */
        @JvmStatic
        fun Long.halvePacked(): Long {
            // For example, packFloats(4f, 6f).halvePacked() unpacks to 2f and 3f.
            val v1 = (this shr 32).toInt().intBitsToFloat() / 2
            val v2 = (this and 0xFFFFFFFF).toInt().intBitsToFloat() / 2
            return packFloats(v1, v2)
        }

        const val NO_FLAGS = 0
        const val NO_OFFSET = 0
        const val NO_INDEX = 0
        const val NO_COUNT = 0
        const val NO_MODE = 0
        const val NO_STYLE = 0

        /**
         * Moves the packed range [t0] to account for the packed range [t1] being removed from the text.
         */
        @JvmStatic
        fun intersectPacked(t0: Long, t1: Long): Long {
            var start = RangeBits.start(t0)
            var end = RangeBits.end(t0)

            // Example with t0 = [10,20). If t1 = [2,5), which lies before it, the result is
            // [7,17). If t1 = [12,15), inside it, the result is [10,17). If t1 = [15,25), it
            // becomes [10,15). If t1 = [5,12), it becomes [5,13).
            if ((RangeBits.start(t1) < RangeBits.end(t0)) and (RangeBits.start(t0) < RangeBits.end(t1))) {
                if ((RangeBits.start(t1) <= RangeBits.start(t0)) and (RangeBits.end(t0) <= RangeBits.end(t1))) {
                    // t0 lies within t1 and collapses to the start of t1
                    start = RangeBits.start(t1)
                    end = start
                } else if ((RangeBits.start(t0) <= RangeBits.start(t1)) and (RangeBits.end(t1) <= RangeBits.end(t0))) {
                    end -= RangeBits.length(t1)
                } else {
                    val removedStart = RangeBits.start(t1)
                    if (start >= RangeBits.end(t1) || removedStart > start) {
                        end = RangeBits.start(t1)
                    } else {
                        start = RangeBits.start(t1)
                        end -= RangeBits.length(t1)
                    }
                }
            } else if (end > RangeBits.start(t1)) {
                start -= RangeBits.length(t1)
                end -= RangeBits.length(t1)
            }
            return com.bumptech.glide.c_2.b(start, end)
        }

        private fun Int.intBitsToFloat(): Float =
            java.lang.Float.intBitsToFloat(this)

        /**
         * Retrieve the [Bundle] stored under the key.
         * @param key The name of the bundle key to fetch.
         * @param bundle The bundle to read from.
         * @return The [Bundle] for this key; a missing value is reported for [key].
         */
        @JvmStatic
        fun getBundleOrThrow(key: String, bundle: Bundle): Bundle {
            return bundle.getBundle(key) ?: ValueChecks.missingKey(key)
        }

        /**
         * Retrieve the list of [Bundle]s stored under the key; from API level 34 the list is read with its class.
         * @param key The name of the bundle key to fetch.
         * @param bundle The bundle to read from.
         */
        @JvmStatic
        fun getParcelableArrayListOrThrow(key: String, bundle: Bundle): ArrayList<*> {
            val javaClass = Bundle::class.java
            val list = if (Build.VERSION.SDK_INT >= 34) {
                BundleListReader.read(bundle, key, javaClass)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<Bundle>(key)
            }
            // A missing entry, or one stored as null, goes to ValueChecks.missingKey.
            return list ?: ValueChecks.missingKey(key)
        }

        @JvmStatic
        fun Char.isTokenChar(): Boolean {
            // Accepts tab and the printable ASCII punctuation. Digits, ':', letters, DEL and all
            // other control characters are rejected.
            return this == '\t' || (this >= ' ' && this < '0') || (this >= ';' && this < 'A') ||
                    (this >= '[' && this < 'a') || (this >= '{' && this < '\u007f')
        }

        @JvmStatic
        fun addDisposable(disposables: cd.a_2, disposable: ReleaseHandle){
            disposables.b(disposable)
        }

        @JvmStatic
        fun subscribeMappedCallable(source: StreamSource, observer: StreamObserver, mapper: ValueMapper): Boolean {
            val empty = EmptyHandle.INSTANCE
            if (source is Callable<*>) {
                val t: Any = try {
                    source.call()
                } catch (ex: Throwable) {
                    // Fatal errors propagate instead of being delivered. Every other failure gets
                    // onSubscribe first, so the observer always sees onSubscribe before a terminal
                    // event.
                    FatalErrors.rethrowIfFatal(ex)
                    observer.onSubscribe(empty)
                    observer.onError(ex)
                    return true
                } ?: run {
                    observer.onSubscribe(empty)
                    observer.onComplete()
                    return true
                }

                val u: StreamSource = try {
                    val result = mapper.apply(t)
                    DefaultErrorHandlers.ensureNotNull(result, "The mapper returned a null ObservableSource")
                    result as StreamSource
                } catch (ex: Throwable) {
                    FatalErrors.rethrowIfFatal(ex)
                    observer.onSubscribe(empty)
                    observer.onError(ex)
                    return true
                }

                // When the mapped source is itself a Callable, its value is emitted directly
                // without subscribing to it, and null again completes empty.
                if (u is Callable<*>) {
                    val v: Any? = try {
                        u.call()
                    } catch (ex: Throwable) {
                        FatalErrors.rethrowIfFatal(ex)
                        observer.onSubscribe(empty)
                        observer.onError(ex)
                        return true
                    }

                    if (v == null) {
                        observer.onSubscribe(empty)
                        observer.onComplete()
                        return true
                    }

                    val os = SingleValueEmitter(observer, v)
                    observer.onSubscribe(os)
                    os.run()
                    return true
                }

                u.subscribe(observer)
                return true
            }

            return false
        }
    }
}
