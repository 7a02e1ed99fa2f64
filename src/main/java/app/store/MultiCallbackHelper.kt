/*
 * Gathers unrelated callbacks into one class that implements ten interfaces, with the constructor
 * id changing behavior only in a() and toString(). Instance methods create and recycle bitmaps and
 * install a timed transition between a view's old and new drawable. Others match a route against a
 * destination argument, collapse repeated stack trace sections and pass log messages on by level.
 * The companion object builds back stack entries with fresh random ids and serializes frame
 * bundles, including PNG-encoded bitmaps, into one byte array.
 */
package app.store

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.view.GestureDetector
import android.view.ViewConfiguration
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

open class MultiCallbackHelper(
    val id: Int,
) :
    b6.c_2,
    K5.a_2<Any>,
    e6.a_2,
    Ta.a_2,
    Uh.a_2,
    W5.m_2,
    Y2.b_2<Any>,
    Wf.N_2,
    f1.J_2,
    fd.f_2
{
    // Instances built this way always carry id 24, so a() returns a new empty list and toString()
    // falls back to the default.
    constructor(
        context: Context,
        listener: e3.B_2
    ) : this(24) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, L8.j_2(this, 2))
    }


    // Id 7 wraps a fresh SHA-256 MessageDigest in L5.f_2 and turns the checked
    // NoSuchAlgorithmException into a RuntimeException. Every other id gets a new empty ArrayList
    // on each call.
    override fun a(): Any = if (this.id == 7) try {
        L5.f_2(
            MessageDigest.getInstance("SHA-256")
        )
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
    } else arrayListOf<Any>()

    override fun b(level: Int) {}

    override fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun d(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun e(input: Any, wrappedDrawable: a6.a_2): Boolean {
        input as Drawable
        val wrappedDrawable1 = wrappedDrawable.e
        // With no current drawable, a fully transparent ColorDrawable(0) serves as the starting
        // image. Both the old and the new drawable then point their callback at the new H8.a_2
        // object.
        val previous = wrappedDrawable1.drawable ?: ColorDrawable(0)
        val transition = H8.a_2().apply {
            D = 300.0f
            I = 0L
            K = false
            L = 255
            M = false
            e = previous
            i = input
            previous.callback = this
            input.callback = this
            M = true
            D = 400.0f
            K = true
            I = SystemClock.uptimeMillis()
            invalidateSelf()
        }
        wrappedDrawable1.setImageDrawable(transition)
        return true
    }

    override fun f(route: Sh.e_2, args: Th.d_2): Boolean {
        // With no destination argument there is no match. Otherwise route.a must equal it: route.a
        // "home" with destination "home" gives true.
        val destination = args.b("destination") ?: return false
        return route.a == destination
    }

    override fun g() {}

    override fun h(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun j(dataSize: Long, options: V1.m_2, compositeCached: V1.c_2): f1.F_2 =
        f1.B_2(com.bumptech.glide.d_2.c(0L, dataSize))

    // Works in one pass, recording in lastSeen where each element last occurred; the gap to that
    // index is the candidate segment length. Tracing A,B,A,B,A,B,C: at index 2, A was last seen at
    // 0, so the length is 2 and A,B is compared with the next A,B.
    override fun m(buffer: Array<StackTraceElement>): Array<StackTraceElement> {
        val lastSeen = HashMap<StackTraceElement, Int>()
        val mergedElements = buffer.copyOf()
        var mergedElementsCount = 0
        var duplicateSequentialElementCount = 1
        var i = 0

        while (i < buffer.size) {
            val segmentStart = i
            val element = buffer[segmentStart]
            val previous = lastSeen[element]
            val segmentLength = if (previous != null) segmentStart - previous else 0

            // A segment repeats when the elements since the last occurrence of this element follow again
            if (previous != null &&
                segmentStart + segmentLength <= buffer.size &&
                (0 until segmentLength).all {
                    buffer[previous + it] == buffer[segmentStart + it]
                }
            ) {
                val repeatedSegmentEnd = segmentStart + (segmentLength - 1)
                // Only a limited number of consecutive repetitions is kept
                if (duplicateSequentialElementCount < LIMIT_DUPLICATE_SEQUENTIAL_SECTIONS) {
                    buffer.copyInto(
                        destination = mergedElements,
                        destinationOffset = mergedElementsCount,
                        startIndex = segmentStart,
                        endIndex = segmentStart + segmentLength
                    )
                    mergedElementsCount += segmentLength
                    duplicateSequentialElementCount++
                }
                i = repeatedSegmentEnd
            } else {
                mergedElements[mergedElementsCount] = buffer[segmentStart]
                ++mergedElementsCount
                duplicateSequentialElementCount = 1
            }

            lastSeen[element] = segmentStart
            ++i
        }
        // When nothing was dropped, including for an empty buffer, the original array is returned
        // rather than the working copy.
        return if (mergedElementsCount < buffer.size) {
            mergedElements.copyOfRange(0, mergedElementsCount)
        } else {
            buffer
        }
    }

    override fun test(item: Any): Boolean {
        return true
    }

    fun logDebug(msg: String) {
        log(ph.a_2.DEBUG,msg)
    }

    fun log(lvl: ph.a_2,msg: String){
        if(ph.a_2.NONE <= lvl){
        logMessage(lvl, msg)
    }
    }
    override fun toString(): String {
        return if(this.id==21){
            "RectangleShape"
        }else {
            super.toString()
        }
    }
    companion object {
        private const val LIMIT_DUPLICATE_SEQUENTIAL_SECTIONS = 10

        fun newBackStackEntry(
            context: F9.p1_2?,
            destination: m4.s_2,
            arguments: Bundle?,
            hostLifecycleState: androidx.lifecycle.v_2,
            viewModel: m4.k?
        ): m4.e_2 {
            // Each call draws a new random UUID string for the entry, so two entries for the same
            // destination get different ids. The last argument is always null.
            return m4.e_2(context,
                destination,
                arguments,
                hostLifecycleState,
                viewModel,
                UUID.randomUUID().toString(),
                null,
                )
        }
        fun marshalBundles(
            frames: ta.b0_2,
            time: Long
        ): ByteArray {
            val imageInfos = ArrayList<Bundle>(frames.size)

            // Frames whose d is null keep only the bundle from c(). Frames with a bitmap also
            // store PNG bytes under the key g3.b_2.w, and the quality 0 has no effect because PNG
            // is lossless.
            for (frameItem in frames as Iterable<g3.b_2>) {
                val thisFrameInfo = frameItem.c()

                frameItem.d?.also {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    val status = it.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream)
                    h3.b_2.g(status)
                    thisFrameInfo.putByteArray(g3.b_2.w, byteArrayOutputStream.toByteArray())
                }

                imageInfos.add(thisFrameInfo)
            }

            val finalBundle = Bundle().apply {
                putParcelableArrayList("c", imageInfos)
                putLong("d", time)
            }

            // The Parcel is recycled only after marshall has produced the returned byte array.
            val parcel = Parcel.obtain()
            parcel.writeBundle(finalBundle)
            val finalBytes = parcel.marshall()
            parcel.recycle()

            return finalBytes
        }
        fun logMessage(level: ph.a_2,msg: String){}
    }
}
