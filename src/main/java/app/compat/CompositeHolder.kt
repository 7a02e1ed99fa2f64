/*
 * Wraps a single untyped delegate and one boolean flag, and takes on one of many unrelated roles
 * depending on which constructor built it. Its roles include an encoding URL-parameter builder, a
 * comma-separated int collector, a toolbar menu callback, an index-flag builder, a cancellation
 * latch, a camera zoom controller, a capture-request monitor, an insets handler for a bottom
 * sheet, an HTTP result observer, a text-direction check and a mention-span detector. Each method
 * casts the delegate to the type its role needs, so it only works on an instance built with the
 * matching delegate. The meaning of active also changes per role: first-item marker, reentrancy
 * guard, frozen state, cancelled state, error-already-sent state or fallback answer.
 */
package app.compat

import mention.MentionSpan

import handler.HandlerCallback
import handler.PendingWork

import futureutil.FutureHelpers
import futureutil.ImmediateResult

import rxutil.Fatals

import net.HttpResult

import reactive.ResultObserver

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.util.Log
import android.util.Range
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup

import androidx.datastore.preferences.protobuf.j0

import com.google.android.gms.internal.measurement.k1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior

import viewinsets.InsetsCallback
import viewinsets.Layouts
import viewinsets.StartEndPadding

import flags.IndexFlags

import io.ktor.util.StringValues
import io.reactivex.exceptions.CompositeException

import actionbar.ToolbarBar

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Objects

import menus.MenuCallback
import menus.MenuModel

import retrofit2.adapter.rxjava2.HttpException

import windowinsets.InsetsImpl
import windowinsets.InsetsSnapshot

import camera.CallbackChain
import camera.ZoomController

import app.core.events.CancellableFuture
import app.core.events.ColorResources

import urlparams.ParamsBuilder
import urlparams.UrlCodec

import collect.IntCollector
import collect.IntSource

import cameraconfig.OptionsBuilder

import checks.Checks

import bidi.DirectionAlgorithm

import logging.DebugLog

import rxplugins.ErrorSink

import disposing.Cancelable

import functions.FunctionAdapter

import adapter.CompletionFuture

/**
 * Calling a method on an instance whose delegate has a different runtime type throws
 * ClassCastException at the cast. Callers must pair each constructor with the methods of its role.
 */
class CompositeHolder() : IntCollector, ResultObserver, InsetsCallback, MenuCallback, ZoomController, ParamsBuilder {
    /**
     * Its runtime type is set by the constructor and never reassigned by the methods shown here.
     */
    var delegate: Any? = null
    /**
     * Methods that read or write this flag share it, so within one instance only one role may use
     * it.
     */
    var active: Boolean = false

    constructor(uri: Uri, active: Boolean, reserved: Boolean) : this() {
        delegate = uri
        this.active = active
    }

    constructor(delegate: Any?) : this() {
        this.delegate = delegate
    }

    /**
     * The wrapper copies the inner builder's caseInsensitiveName once, at construction, and
     * reports that value through its own getter.
     */
    constructor(encodedParametersBuilder: ParamsBuilder) : this() {
        delegate = encodedParametersBuilder
        active = encodedParametersBuilder.caseInsensitiveName
    }

    // 2: main-thread handler, 7: flag builder, otherwise the [start, end] bounds of a mention
    constructor(kind: Int) : this() {
        // Any kind other than 2 or 7, including 0 or a negative number, produces the two-slot
        // bounds array that shouldShowPopup fills.
        delegate = when (kind) {
            2 -> Handler(Looper.getMainLooper(), HandlerCallback(0))
            7 -> SparseBooleanArray()
            else -> IntArray(2)
        }
    }

    constructor(active: Boolean) : this() {
        // The synchronized list holds the completion futures that wrapCallback adds and that
        // combineAll and cancelAll read. Passing true turns monitoring on in wrapCallback.
        delegate = Collections.synchronizedList(ArrayList<Any>())
        this.active = active
    }

    /**
     * The delegating constructor stores the algorithm. Here active is the answer
     * checkDirectionality returns when no strong character decides.
     */
    constructor(algorithm: DirectionAlgorithm, active: Boolean) : this(algorithm) {
        this.active = active
    }

    override fun onCaptureResult(result: TotalCaptureResult) {}

    /**
     * Keys and values are encoded before they reach the wrapped builder, and get, getAll and names
     * decode them again, so callers always work with plain text.
     */
    override fun append(name: String, value: String) {
        (delegate as ParamsBuilder).append(UrlCodec.encodeKey(name, false), UrlCodec.encodeValue(value))
    }

    override fun appendAll(name: String, values: Iterable<String>) {
        val builder = delegate as ParamsBuilder
        builder.appendAll(
            UrlCodec.encodeKey(name, false),
            values.map(UrlCodec::encodeValue),
        )
    }

    override fun appendAll(stringValues: StringValues) {
        ColorResources.appendEncoded(delegate as ParamsBuilder, stringValues)
    }

    override fun appendMissing(name: String, values: Iterable<String>) {
        val builder = delegate as ParamsBuilder
        builder.appendMissing(
            UrlCodec.encodeKey(name, false),
            values.map(UrlCodec::encodeValue),
        )
    }

    override fun appendMissing(stringValues: StringValues) {
        val builder = delegate as ParamsBuilder
        // A separate builder is filled through the helper and then merged in one appendMissing
        // call on the wrapped builder.
        val others = j0.f()
        ColorResources.appendEncoded(others, stringValues)
        builder.appendMissing(others.build())
    }

    /**
     * Here active means "the next value is the first", so no separator goes before it. Example
     * with active true and values 1, 2, 3: the builder receives "1", then ", 2", then ", 3",
     * giving "1, 2, 3".
     */
    override fun accept(source: IntSource, value: Int) {
        val builder = delegate as StringBuilder

        if (active) {
            active = false
        } else {
            builder.append(", ")
        }
        builder.append(value.toString())
    }

    /**
     * Reads go through the decoded view of the wrapped builder, so build and entries return
     * decoded names and values.
     */
    override fun build(): StringValues {
        return ColorResources.decoded(delegate as ParamsBuilder)
    }

    /**
     * active guards against reentry. A close that arrives while this one is still running returns
     * at once, so onPanelClosed is sent only once per outer close.
     */
    override fun onCloseMenu(menu: MenuModel, closing: Boolean) {
        val actionBar = delegate as ToolbarBar
        if (active) {
            return
        }
        active = true
        val presenter = actionBar.decor.toolbar.e?.z0
        if (presenter != null) {
            presenter.hideOverflow()
            val popupHolder = presenter.subMenuPopup
            // The popup is dismissed only when it exists and is showing.
            if (popupHolder != null && popupHolder.isShowing()) {
                popupHolder.popup.dismiss()
            }
        }
        actionBar.windowCallback.onPanelClosed(108, menu)

        active = false
    }

    override fun clear() {
        (delegate as ParamsBuilder).clear()
    }

    override fun contains(name: String): Boolean {
        return (delegate as ParamsBuilder).contains(UrlCodec.encodeKey(name, false))
    }

    override fun contains(name: String, value: String): Boolean {
        return (delegate as ParamsBuilder).contains(UrlCodec.encodeKey(name, false), UrlCodec.encodeValue(value))
    }

    /**
     * This is legal only before freeze. On SparseBooleanArray, append with an existing or lower
     * key falls back to put, so a duplicate index just stays true.
     */
    fun addIndex(index: Int) {
        Checks.checkState(!active)
        (delegate as SparseBooleanArray).append(/* key = */ index, /* value = */ true)
    }

    /**
     * Every key of the source set is added as true, and each key goes through addIndex's frozen
     * check.
     */
    fun addAllIndices(flagSet: IndexFlags) {
        for (index in 0 until flagSet.values.size()) {
            addIndex(flagSet.keyAt(index))
        }
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return ColorResources.decoded(delegate as ParamsBuilder).entries()
    }

    /**
     * The zoom ratio is always reset to 1.0. The settings override is added only when active and
     * on API 34 or later, because CONTROL_SETTINGS_OVERRIDE does not exist before API 34.
     */
    override fun addRequestOption(options: OptionsBuilder) {
        options.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, 1.0f)

        if (active && Build.VERSION.SDK_INT >= 34) {
            options.setOption(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, CaptureRequest.CONTROL_SETTINGS_OVERRIDE_ZOOM)
        }
    }

    /**
     * This is a one-shot call. After it, a second freeze or any addIndex fails the checkState
     * precondition.
     */
    fun freeze(): IndexFlags {
        Checks.checkState(!active)
        active = true

        return IndexFlags(delegate as SparseBooleanArray)
    }

    /**
     * Returns null when the encoded key is absent. Otherwise it returns the first stored value,
     * decoded.
     */
    override fun get(name: String): String? {
        return (delegate as ParamsBuilder).get(UrlCodec.encodeKey(name, false))?.let {
            UrlCodec.decode(0, 0, 11, it)
        }
    }

    override fun getAll(name: String): List<String>? {
        return (delegate as ParamsBuilder).getAll(UrlCodec.encodeKey(name, false))?.map {
            UrlCodec.decode(0, 0, 11, it)
        }
    }

    /**
     * This returns whatever active holds, which for the wrapper constructor is the inner builder's
     * setting.
     */
    override val caseInsensitiveName: Boolean
        get() = active

    /**
     * Only the first call does anything. It sets the flag and takes the signal under the lock,
     * then calls cancel outside the lock so the signal's listeners run without holding this
     * monitor.
     */
    fun cancelSignal() {
        var toCancel: CancellationSignal?
        synchronized(this) {
            if (active) {
                // Already cancelled
                return
            }
            this.active = true
            toCancel = delegate as CancellationSignal?
        }
        try {
            if (toCancel != null) {
                toCancel!!.cancel()
            }
        } finally {
            // The finally block wakes threads waiting on this object even when cancel throws. With
            // a null delegate, the call only sets the flag and wakes the waiters.
            synchronized(this) { (this as java.lang.Object).notifyAll() }
        }
    }

    /**
     * The delegate must be a Range<Float>. The minimum and maximum zoom are its lower and upper
     * bounds.
     */
    override fun getMinZoom(): Float {
        return (delegate as Range<Float>).lower
    }

    /**
     * Only the first span that getSpans returns is used, and its exact start and end bounds are
     * returned. With no MentionSpan in the text, the result is the empty string.
     */
    fun getQuery(text: Spannable): CharSequence {
        val spans = text.getSpans(0, text.length, MentionSpan::class.java)
        return if (!spans.isNullOrEmpty()) {

            DebugLog.d("getQuery: found spans: " + spans.count())

            val span = spans[0]
            DebugLog.d("getQuery: span start is " + text.getSpanStart(span))
            DebugLog.d("getQuery: span end is " + text.getSpanEnd(span))

            text.subSequence(
                text.getSpanStart(span),
                text.getSpanEnd(span)
            ).also { DebugLog.d("getQuery: returning $it") }
        } else {
            DebugLog.d("getQuery: there's no span!")
            ""
        }
    }

    override fun isEmpty(): Boolean {
        return (delegate as ParamsBuilder).isEmpty()
    }

    /**
     * Horizontal padding is the view's initial start or end padding plus the bar inset. In RTL the
     * two sides are swapped. Example: LTR, initial start 16 and bar left 24 gives left padding 40.
     * In RTL, the initial end padding is used on the left instead.
     */
    override fun onApplyInsets(view: View, insets: InsetsSnapshot, initialPadding: StartEndPadding): InsetsSnapshot {
        val impl: InsetsImpl = insets.impl
        val initialBar = impl.insetsFor(519)
        val initialSheet = impl.insetsFor(32)

        val behavior = delegate as BottomSheetBehavior<*>
        behavior.w = initialBar.top
        val rightToLeft = Layouts.isRtl(view)
        var bottomPadding = view.getPaddingBottom()
        var leftPadding = view.getPaddingLeft()
        var rightPadding = view.getPaddingRight()
        if (behavior.o) {
            behavior.v = insets.bottomInset()
            bottomPadding = behavior.v + initialPadding.bottom
        }
        if (behavior.p) {
            leftPadding = (if (rightToLeft) initialPadding.end else initialPadding.start) + initialBar.left
        }
        if (behavior.q) {
            rightPadding = (if (rightToLeft) initialPadding.start else initialPadding.end) + initialBar.right
        }
        // Margins are written only when they differ, and setLayoutParams, which requests a new
        // layout, is called only if at least one margin changed.
        var paddingChanged = false
        val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        if (behavior.s && layoutParams.leftMargin != initialBar.left) {
            layoutParams.leftMargin = initialBar.left
            paddingChanged = true
        }
        if (behavior.t && layoutParams.rightMargin != initialBar.right) {
            layoutParams.rightMargin = initialBar.right
            paddingChanged = true
        }
        if (behavior.u && layoutParams.topMargin != initialBar.top) {
            layoutParams.topMargin = initialBar.top
            paddingChanged = true
        }

        if (paddingChanged) {
            view.setLayoutParams(layoutParams)
        }

        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding)

        if (active) {
            behavior.m = initialSheet.bottom
        }

        if (behavior.o || active) {
            behavior.Q()
        }
        // The insets are returned unchanged, so views further down still receive them.
        return insets
    }

    /**
     * When active, a fresh monitoring callback's completion future joins the shared list, and a
     * cleanup task is attached to that future. The returned chain calls the monitor before the
     * caller's callback. When not active, the caller's callback is returned unwrapped.
     */
    fun wrapCallback(callback: CameraCaptureSession.CaptureCallback): CameraCaptureSession.CaptureCallback {
        if (active) {
            val requestListener = MonitoredCaptureCallback(0)
            val completion = requestListener.completion as CompletionFuture
            (delegate as MutableList<CompletionFuture>).add(completion)
            Log.d("RequestMonitor", "RequestListener $requestListener monitoring $this")
            completion.inner.addListener(
                CleanupTask(0, this, requestListener, completion),
                ColorResources.executor()
            )
            return CallbackChain(
                Arrays.asList(
                    requestListener,
                    callback,
                )
            )
        } else {
            return callback
        }
    }

    fun isActive(): Boolean {
        return active
    }

    override fun resetZoom() {
    }

    override fun names(): Set<String> {
        return (delegate as ParamsBuilder).names().map {
            UrlCodec.decode(0, 0, 15, it)
        }.toSet()
    }

    /**
     * An empty list completes at once with the EMPTY result. Otherwise a copy of the current
     * futures is combined, so futures added later are not part of this result. The combined future
     * is then mapped on the shared executor and wrapped by protect.
     */
    fun combineAll(): CancellableFuture {
        val futures = delegate as List<*>

        return when {
            futures.isEmpty() -> ImmediateResult.EMPTY
            else -> FutureHelpers.protect(
                FutureHelpers.transform(
                    FutureHelpers.combine(ArrayList(futures)),
                    FunctionAdapter(ResultMapper(0), 13),
                    ColorResources.executor()
                )
            )
        }
    }

    /**
     * active is set by onNext after an error has been sent, so a later completion is dropped
     * rather than sent after that error.
     */
    override fun onComplete() {
        if (!active) {
            (delegate as ResultObserver).onComplete()
        }
    }

    /**
     * When an error was already delivered to the observer, a second one cannot be forwarded. It is
     * instead reported as an AssertionError whose cause is the new error.
     */
    override fun onError(e: Throwable) {
        if (!active) {
            (delegate as ResultObserver).onError(e)
        } else {
            val assertionError = AssertionError(
                "This should never happen! Report as a bug with the full stacktrace."
            )
            assertionError.initCause(e)
            ErrorSink.report(assertionError)
        }
    }

    override fun onNext(response: Any) {
        response as HttpResult
        val observer = delegate as ResultObserver

        // Unsuccessful responses set active before notifying the observer, so any later onComplete
        // or onError is kept from the observer.
        if (response.raw.successful) {
            observer.onNext(response.body)
        } else {
            active = true
            val exception = HttpException(response)
            try {
                observer.onError(exception)
            } catch (e: Throwable) {
                Fatals.throwIfFatal(e)
                ErrorSink.report(CompositeException(exception, e))
            }
        }
    }

    override fun onSubscribe(subscription: Cancelable) {
        (delegate as ResultObserver).onSubscribe(subscription)
    }

    override fun getMaxZoom(): Float {
        return (delegate as Range<Float>).upper
    }

    /**
     * count must lie within 0 and text.length. With a null delegate, the answer is active and no
     * characters are scanned.
     */
    fun checkDirectionality(count: Int, text: CharSequence?): Boolean {
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        delegate as DirectionAlgorithm? ?: return isActive()

        var i = 0
        var result: Int = 2 /* unknown */
        // The scan stops at the first strongly directional character among the first count
        // characters. Example: "12ab" with count 4 reaches 'a', which is LTR, and returns false.
        // With count 2, only digits are seen and the result is active.
        while (i < count && result == 2) {
            when (Character.getDirectionality(text[i])) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> result = 0

                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> result = 1

                else -> result = 2 /* unknown */
            }
            i++
        }
        return when (result) {
            0 -> false
            1 -> true
            else -> isActive()
        }
    }

    /**
     * This always reports the submenu as handled after notifying the window callback.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        (delegate as ToolbarBar).windowCallback.onMenuOpened(108, menu)
        return true
    }

    override fun removeKeysWithNoEntries() {
        (delegate as ParamsBuilder).removeKeysWithNoEntries()
    }

    /**
     * The method is synchronized, so another thread waits for the lock, while a nested call from
     * inside perform on the same thread sees active true. That nested work is posted to the
     * main-thread handler instead of running inside the current item.
     */
    @Synchronized fun dispatch(work: PendingWork, force: Boolean) {
        if (active || force) {
            // Post to the handler when forced or while another item is being performed.
            (delegate as Handler).obtainMessage(
                /* what = */ 1,
                /* obj = */ work,
            ).sendToTarget()
        } else {
            active = true
            work.perform()
            active = false
        }
    }

    override fun remove(name: String) {
        (delegate as ParamsBuilder).remove(UrlCodec.encodeKey(name, false))
    }

    override fun remove(name: String, value: String): Boolean {
        return (delegate as ParamsBuilder).remove(UrlCodec.encodeKey(name, false), UrlCodec.encodeValue(value))
    }

    override fun set(name: String, value: String) {
        (delegate as ParamsBuilder).set(UrlCodec.encodeKey(name, false), UrlCodec.encodeValue(value))
    }

    /**
     * The scan runs backward from the character before the cursor to the nearest '@'. It allows at
     * most one space and rejects a newline. The match also needs start of text or whitespace just
     * before the '@'.
     */
    fun shouldShowPopup(text: Spannable, cursorPos: Int): Boolean {
        DebugLog.d("shouldShowPopup: text is $text")
        DebugLog.d("shouldShowPopup: cursorPos is $cursorPos")

        fun checkText(): IntArray? {
            val bounds = delegate as IntArray
            // A mention may contain one space; the flag is per scan.
            active = false
            var i = cursorPos - 1
            var currCH = 'x'
            // The loop decrements i after reading '@', so when it ends on a match, i is the index
            // just before the '@'.
            while (i >= 0 && currCH != MENTION_CHAR) {
                currCH = text.get(i)
                DebugLog.d("checkText: char is $currCH")
                if (currCH == ' ' && !active) {
                    active = true
                    DebugLog.d("checkText: char is valid")
                } else if (currCH == ' ' && active) {
                    active = false
                    DebugLog.d("checkText: char is not valid, returning NULL")
                    return null
                } else if (currCH == ' ' || currCH == '\n') {
                    DebugLog.d("checkText: char is not valid, returning NULL")
                    return null
                } else {
                    DebugLog.d("checkText: char is valid")
                }
                --i
            }

            // Example: "hi @bob" with cursor 7 reads 'b', 'o', 'b', '@' and ends with i=2. text[2]
            // is a space, so the span covers 4 to 7. If the cursor is 0, nothing is read, currCH
            // stays 'x' and the result is null.
            val startPos = i + 1
            if (startPos == 0 && currCH != MENTION_CHAR) {
                DebugLog.d("checkText: got to start but no CH, returning NULL")
                return null
            }

            if (startPos > 0 && !Character.isWhitespace(text[i])) {
                DebugLog.d("checkText: char before is not whitespace, returning NULL")
                return null
            }

            val spanStart: Int = i + 2 //+1 for MENTION_CHAR
            val spanEnd = cursorPos
            // The same bounds array is filled and returned on every match, so a caller holding an
            // earlier result sees it overwritten.
            bounds[0] = spanStart
            bounds[1] = spanEnd
            DebugLog.d("checkText: found! cursorPos=$startPos")
            DebugLog.d("checkText: found! spanStart=$spanStart")
            DebugLog.d("checkText: found! spanEnd=$spanEnd")

            return bounds
        }

        val thisPopup = checkText()
        if (thisPopup != null) {
            val spanLen = thisPopup[1] - thisPopup[0]
            // The length excludes the '@'. "@bo" gives 2 and no span, while "@bob" gives 3 and a
            // span.
            if (spanLen >= MIN_SPAN_LENGTH) {
                text.setSpan(
                    MentionSpan(spanLen),
                    /* start = */ thisPopup[0],
                    /* end = */ thisPopup[1],
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                return true
            }
        }
        DebugLog.d("shouldShowPopup: returning false")
        return false
    }

    /**
     * The loop works on a copy, so changes to the delegate list during cancellation do not disturb
     * it. Each future is cancelled with interruption allowed, and a null element throws
     * NullPointerException.
     */
    fun cancelAll() {
        val futures = LinkedList(delegate as List<CancellableFuture>)
        while (!futures.isEmpty()) {
            Objects.requireNonNull(futures.poll()).cancel(true)
        }
    }

    /**
     * Each factory passes this holder, the name and the value, with a different trailing integer
     * per value kind: 0 for Long, 3 for String, 1 for Boolean.
     */
    fun createLongEntry(value: Long, name: String): k1_2 {
        return k1_2(this, name, value, 0)
    }

    fun createStringEntry(name: String, value: String): k1_2 {
        return k1_2(this, name, value, 3)
    }

    fun createBooleanEntry(name: String, value: Boolean): k1_2 {
        return k1_2(this, name, value, 1)
    }

    companion object {
        /**
         * This is the character that the backward scan in shouldShowPopup stops at.
         */
        private const val MENTION_CHAR = '@'

        /**
         * This is compared against the span length measured after the '@', up to the cursor.
         */
        private const val MIN_SPAN_LENGTH = 3
    }
}
