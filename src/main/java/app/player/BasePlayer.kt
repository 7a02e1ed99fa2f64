/*
 * Implements Media3 Player navigation, play/pause and media-item calls on top of abstract hooks,
 * chiefly seekToWindow, with the timeline, position and mode state supplied by subclasses. One
 * untyped delegate is set by whichever constructor runs, and each helper casts it to the type it
 * needs: Timeline.Window for current-item queries, ArrayDeque for enqueueEvent, ConcurrentHashMap
 * for getCachedMethod, Operation for isVisibleState, LogSettings for logging, MeasurementApp for
 * releaseInternal and ErrorViewModel for the request wrappers. Calling a helper that does not
 * match the constructor used fails with ClassCastException. Seek paths that find nothing to do
 * call checkThread instead of seeking.
 */
package app.player

import android.content.Context
import android.media.MediaCodecInfo
import android.view.View
import androidx.annotation.OptIn
import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import app.analytics.AnalyticsConfig
import app.analytics.ContactListCallable
import app.analytics.ContactPagingSource
import app.analytics.ContextProvider
import app.analytics.MeasurementApp
import app.checks.Checks
import app.effects.Operation
import app.effects.OperationState
import app.logging.LogLevel2
import app.logging.LogSettings
import app.model.Container
import app.network.ApiResponse
import app.onboarding.ErrorViewModel
import app.output.TextOutput
import app.playback.PlaybackArgs
import app.pool.Poolable
import app.state.StateFactory
import app.util2.AppUtils
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.google.common.collect.ImmutableList
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min

@OptIn(UnstableApi::class)
abstract class BasePlayer :
    IdlePlayer,
    ContextProvider,
    Player
{

    // Backing object; its type depends on the constructor used.
    @JvmField
    val delegate: Any

    // Stores any object unchanged, so it suits whichever helper casts delegate to that object's
    // type.
    constructor(delegate: Any) {
        this.delegate = delegate
    }

    // Only releaseInternal reads this delegate back as MeasurementApp.
    constructor(app: MeasurementApp) {
        Checks.notNull(app)
        delegate = app
    }

    // awaitResult and awaitResultWith send every failure except cancellation to this handler.
    constructor(errorHandler: ErrorViewModel) {
        delegate = errorHandler
    }

    // config and logToListeners read this delegate back as LogSettings.
    constructor(config: LogSettings) {
        delegate = config
    }

    constructor(map: Map<*, *>?) {
        Container()
        Container()
        // A null map becomes an empty HashMap, so delegate is never null here.
        delegate = map ?: HashMap<Any?, Any?>()
    }

    // 3: bounded queue of pooled items, 7: timeline window, 11: boolean state, otherwise: method cache.
    constructor(kind: Int) {
        // The Window from kind 7 is the scratch object that every current-item query passes to
        // getWindow, so those queries need this kind. For kind 3, 20 is only the initial capacity,
        // and enqueueEvent enforces the limit of 20.
        delegate = when (kind) {
            3 -> ArrayDeque<Poolable>(20)
            7 -> Timeline.Window()
            11 -> StateFactory.create(false)
            else -> ConcurrentHashMap<Class<*>, Method>()
        }
    }

    @Throws(InvalidConfigException::class)
    constructor(info: MediaCodecInfo, mimeType: String) {
        // Any RuntimeException, such as an unsupported mime type or a null capabilities result
        // caught by requireNonNull, becomes a checked InvalidConfigException that carries the mime
        // type.
        delegate = try {
            val capabilitiesForType = info.getCapabilitiesForType(mimeType)
            Objects.requireNonNull(capabilitiesForType)
            capabilitiesForType
        } catch (e: RuntimeException) {
            throw InvalidConfigException("Unable to get CodecCapabilities for mime: $mimeType", e)
        }
    }

    // isVisibleState needs this delegate.
    constructor(operation: Operation) {
        delegate = operation
    }

    // Throws ClassCastException unless the LogSettings constructor was used.
    val config: LogSettings
        get() = delegate as LogSettings

    /** Player.seekBack - Skip back by calling [seekByOffset] with a negative value */
    override fun seekBack() {
        // With a 5000 ms increment at position 3000, the offset is -5000, and seekByOffset clamps
        // the resulting -2000 to 0.
        seekByOffset(Player.COMMAND_SEEK_BACK, -seekBackIncrement)
    }

    /** Player.seekForward - Skip forward by calling [seekByOffset] with a positive value */
    override fun seekForward() {
        seekByOffset(Player.COMMAND_SEEK_FORWARD, seekForwardIncrement)
    }

    /** Player.hasNextMediaItem - an unset index means the media item is the last one */
    override fun hasNextMediaItem(): Boolean {
        val timeline = currentTimeline
        // REPEAT_MODE_ONE is treated as OFF, so a looping single item does not count itself as
        // next, while REPEAT_MODE_ALL still wraps from the last item to the first. An empty
        // timeline gives INDEX_UNSET and so false.
        val index = if (timeline.isEmpty) C.INDEX_UNSET
                    else timeline.getNextWindowIndex(
                        currentMediaItemIndex,
                        repeatMode.takeIf { it != Player.REPEAT_MODE_ONE } ?: Player.REPEAT_MODE_OFF,

                        shuffleModeEnabled
                    )
        return index != C.INDEX_UNSET
    }

    override fun hasPreviousMediaItem(): Boolean {
        val timeline = currentTimeline
        // Uses the same repeat-mode mapping as hasNextMediaItem, but walks backwards.
        val index = if (timeline.isEmpty) C.INDEX_UNSET
        else timeline.getPreviousWindowIndex(
            currentMediaItemIndex,
            repeatMode.takeIf { it != Player.REPEAT_MODE_ONE } ?: Player.REPEAT_MODE_OFF,

            shuffleModeEnabled
        )
        return index != C.INDEX_UNSET
    }

    /** Player.seekToPrevious - Skip back if allowed by the timeline */
    override fun seekToPrevious() {
        val timeline = currentTimeline
        // With no items, or while an ad plays, no seek happens and only the thread check runs.
        if (timeline.isEmpty || isPlayingAd) {
            checkThread()
            return
        }
        val hasPreviousMediaItem = hasPreviousMediaItem()
        // A live item that cannot be seeked can't restart, so the only move is to the previous
        // item.
        if (isCurrentItemLive && !isCurrentItemSeekable) {
            if (hasPreviousMediaItem) {
                seekWithCommand(Player.COMMAND_SEEK_TO_PREVIOUS)
            } else {
                checkThread()
            }
        } else if (hasPreviousMediaItem && currentPosition <= maxSeekToPreviousPosition) {
            // Near the start of the item, at or under maxSeekToPreviousPosition, this goes to the
            // previous item.
            seekWithCommand(Player.COMMAND_SEEK_TO_PREVIOUS)
        } else {
            // Otherwise this restarts the current item. For example, at 5000 ms with a 3000 ms
            // threshold, it seeks to 0.
            seekToWindow(currentMediaItemIndex, 0, false)
        }
    }

    /** Player.seekToNext - Skip forward if allowed by the timeline */
    override fun seekToNext() {
        val timeline = currentTimeline
        if (timeline.isEmpty || isPlayingAd) {
            checkThread()
            return
        }
        if (hasNextMediaItem()) {
            val timeline = currentTimeline
            // Recomputes the next index by the same rule hasNextMediaItem used. With
            // REPEAT_MODE_ALL and a single item, that index equals the current one.
            val nextMediaItemIndex: Int = if (timeline.isEmpty) C.INDEX_UNSET
                                          else timeline.getNextWindowIndex(
                currentMediaItemIndex,
                repeatMode.takeIf { it != Player.REPEAT_MODE_ONE } ?: Player.REPEAT_MODE_OFF,

                shuffleModeEnabled
            )

            if (nextMediaItemIndex == C.INDEX_UNSET) {
                checkThread()
            } else if (nextMediaItemIndex == currentMediaItemIndex) {
                // Repeat the current item from its default position.
                seekToWindow(currentMediaItemIndex, C.TIME_UNSET, true)
            } else {
                // Default position of the next item.
                seekToWindow(nextMediaItemIndex, C.TIME_UNSET, false)
            }
        } else if (isCurrentItemLive && isCurrentMediaItemDynamic()) {
            // With no next item, a live dynamic item jumps to its own default position instead of
            // doing nothing.
            seekToWindow(currentMediaItemIndex, C.TIME_UNSET, false)
        } else {
            checkThread()
        }
    }

    /** Player.play - Calls [setPlayWhenReady] */
    override fun play() = setPlayWhenReady(true)

    /** Player.pause - Calls [setPlayWhenReady] */
    override fun pause() = setPlayWhenReady(false)

    /** Player.isPlaying - Ready, set to play and playback not suppressed */
    override fun isPlaying(): Boolean {
        // All three must hold. Paused, buffering or suppressed playback reports false.
        return (playbackState == Player.STATE_READY && playWhenReady
            && playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE)
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        setMediaItems(ImmutableList.of(mediaItem))
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        // Start index 0 is the only index in a one-item list.
        setMediaItems(ImmutableList.of(mediaItem), 0, startPositionMs)
    }

    override fun clearMediaItems() {
        // Int.MAX_VALUE as the exclusive end covers the whole playlist, because the Player
        // contract clamps the end to the playlist size.
        removeMediaItems(0, Int.MAX_VALUE)
    }

    /** True when the view's current state matches the operation's final state or neither is visible */
    fun isVisibleState(): Boolean {
        // A null view gives a null current state. That state matches a null final state, and it
        // also counts as non-visible.
        val operation = delegate as Operation
        val view = operation.fragment.view
        val currentVisibilityState: OperationState? = if (view == null) {
            null
        } else if (view.alpha == 0f && view.visibility == View.VISIBLE) {
            OperationState.INVISIBLE
        } else when (val visibility = view.visibility) {
            View.VISIBLE -> OperationState.VISIBLE
            View.INVISIBLE -> OperationState.INVISIBLE
            View.GONE -> OperationState.GONE
            else -> throw IllegalArgumentException("Unknown visibility $visibility")
        }

        val finalState = operation.finalState
        // INVISIBLE and GONE are treated alike. Current GONE with final INVISIBLE returns true,
        // while VISIBLE against INVISIBLE returns false.
        return (currentVisibilityState == finalState)
                || (currentVisibilityState != OperationState.VISIBLE
                && finalState != OperationState.VISIBLE)
    }

    // Paths that do not seek still check the calling thread: off the player's application thread
    // this throws IllegalStateException.
    fun checkThread() = check(Thread.currentThread() == applicationLooper.thread) { "Player is accessed on the wrong thread" }

    // Once 20 events are queued, further events are dropped silently rather than growing the
    // deque.
    fun enqueueEvent(event: Poolable) =
        with(delegate as ArrayDeque<Poolable>) {
            if (size < 20) {
                offer(event)
            }
        }

    abstract fun getRawState(): Any?

    abstract fun getCurrentState(): Any?

    /** Seeks to a position in the given media item; [C.TIME_UNSET] stands for its default position */
    abstract fun seekToWindow(index: Int, position: Long, fromNext: Boolean)

    // Clamps the target position into 0..duration and stays on the current item.
    fun seekByOffset(command: Int, offsetMs: Long) {
        var position = currentPosition + offsetMs
        val duration = duration
        // When the duration is unknown, only the lower bound of 0 applies.
        if (duration != C.TIME_UNSET) {
            position = min(position, duration)
        }
        position = max(position, 0L)
        seekToWindow(currentMediaItemIndex, position, false)
    }

    /** Seeks to the previous media item, or to the default position of the current one when it repeats */
    fun seekWithCommand(command: Int) {
        val timeline = currentTimeline
        // Maps REPEAT_MODE_ONE to 0, the value of REPEAT_MODE_OFF, the same as
        // hasPreviousMediaItem does, so this and seekToPrevious agree on the target.
        val previousMediaItemIndex: Int = if (timeline.isEmpty) C.INDEX_UNSET
                                          else timeline.getPreviousWindowIndex(
            currentMediaItemIndex,
            repeatMode.takeIf { it != Player.REPEAT_MODE_ONE } ?: 0,

            shuffleModeEnabled
        )

        if (previousMediaItemIndex == C.INDEX_UNSET) {
            checkThread()
        } else if (previousMediaItemIndex == currentMediaItemIndex) {
            // Repeat the current item from its default position.
            seekToWindow(currentMediaItemIndex, C.TIME_UNSET, true)
        } else {
            // Default position of the previous item.
            seekToWindow(previousMediaItemIndex, C.TIME_UNSET, false)
        }
    }

    val isCurrentItemLive: Boolean
        get() {
            val timeline = currentTimeline
            // getWindow overwrites the shared Window, so its fields are read at once, before
            // another query reuses it. A projection of 0 requests no default-position offset.
            return !timeline.isEmpty && timeline.getWindow(currentMediaItemIndex, delegate as Timeline.Window, 0L).isLive()
        }

    val isCurrentItemSeekable: Boolean
        get() {
            val timeline = currentTimeline
            return !timeline.isEmpty && timeline.getWindow(currentMediaItemIndex, delegate as Timeline.Window, 0L).isSeekable
        }

    override fun isCurrentMediaItemDynamic(): Boolean {
        val timeline = currentTimeline
        return !timeline.isEmpty && timeline.getWindow(currentMediaItemIndex, delegate as Timeline.Window, 0L).isDynamic
    }

    override fun getContentDuration(): Long {
        val timeline = currentTimeline
        if (timeline.isEmpty) return C.TIME_UNSET
        // Util.usToMs passes C.TIME_UNSET through unchanged, so an unknown window duration stays
        // unset.
        return Util.usToMs(timeline.getWindow(currentMediaItemIndex, delegate as Timeline.Window, 0L).durationUs)
    }

    // This class provides none of these.
    override fun getContext(): Context = throw NullPointerException()

    override fun getContactListCallable(): ContactListCallable = throw NullPointerException()

    override fun getTextOutput(): TextOutput = throw NullPointerException()

    override fun getContactPagingSource(): ContactPagingSource = throw NullPointerException()

    override fun getAnalyticsConfig(): AnalyticsConfig = throw NullPointerException()

    // C.TIME_UNSET asks seekToWindow for the item's default position, not position 0.
    override fun seekToDefaultPosition() = seekToWindow(currentMediaItemIndex, C.TIME_UNSET, false)

    override fun getCurrentMediaItem(): MediaItem? {
        val timeline = currentTimeline
        if (timeline.isEmpty) return null
        // Returns null only for an empty timeline. Otherwise it returns the current window's item.
        return timeline.getWindow(currentMediaItemIndex, delegate as Timeline.Window, 0L).mediaItem
    }

    override fun isCommandAvailable(command: Int): Boolean {
        return availableCommands.contains(command)
    }

    abstract fun setSessionState(state: Any?)

    fun logToListeners(
        severity: LogLevel2,
        tag: String,
        thrown: Exception?,
        message: String
    ) {
        // Every listener receives the same log call, in list order.
        for (logger in (delegate as LogSettings).listeners
        ) {
            logger.log(severity, message, tag, thrown)
        }
    }

    abstract fun onRelease()

    open fun releaseInternal() {
        // MeasurementApp.ensureInitialized is called on the callable before it is released.
        val contactListCallable = (delegate as MeasurementApp).contactListCallable
        MeasurementApp.ensureInitialized(contactListCallable)
        contactListCallable.release()
    }

    abstract fun setPlaybackParameters(args: PlaybackArgs)

    abstract fun findMethod(clazz: Class<*>): Method

    /** Looks the method up once per class and caches it */
    fun getCachedMethod(clazz: Class<*>): Method {
        Objects.toString(clazz)
        val methodCache = delegate as ConcurrentHashMap<Class<*>, Method>
        // putIfAbsent settles races: if two threads miss together, both run findMethod, but both
        // return the first Method stored.
        var field = methodCache[clazz]
        if (field == null) {
            field = findMethod(clazz)
            val previous_field = methodCache.putIfAbsent(clazz, field)
            if (previous_field != null) {
                field = previous_field
            }
        }
        return field
    }

    suspend fun awaitResult(block: suspend () -> ApiResponse<Any>): ApiResponse<Any>? =
        try {
            // A response whose raw result is not successful is thrown as
            // UnsuccessfulRequestException, so it takes the same catch path as a failed call. Both
            // paths return null, and cancellation is not passed to the error handler.
            AppUtils.retryWithDefaults { block() }.also { response ->
                if (!response.raw().isSuccessful) throw UnsuccessfulRequestException
            }
        } catch (ex: Exception) {
            if (ex !is CancellationException) (delegate as ErrorViewModel).handleError(ex)
            null
        }

    suspend fun <T> awaitResultWith(
        block: suspend () -> ApiResponse<Any?>,
        onSuccess: suspend (ApiResponse<Any?>) -> T?
    ): T? = try {
        // onSuccess runs only for a successful response. An exception it throws is caught and
        // reported like a request failure, and its own null result is returned as null.
        AppUtils.retryWithDefaults { block() }.also { response ->
            if (!response.raw().isSuccessful) throw UnsuccessfulRequestException
        }.run { onSuccess(this) }
    } catch (ex: Exception) {
        if (ex !is CancellationException) (delegate as ErrorViewModel).handleError(ex)
        null
    }

}
