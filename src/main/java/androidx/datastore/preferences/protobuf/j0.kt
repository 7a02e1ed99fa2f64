package androidx.datastore.preferences.protobuf

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.plus
import retrofit2.Response
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** LiveData and Response helpers that the code reaches under this merged name. */
object j0 {
    /** Observes [liveData] for [owner] until its first value, which goes to [observer]. */
    @JvmStatic
    fun <T> D(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                liveData.removeObserver(this)
                observer.onChanged(value)
            }
        })
    }

    /** Flow.launchIn with [handler]: collects [flow] in [scope]; a failure goes to the handler. */
    @JvmStatic
    fun <T> D(flow: kotlinx.coroutines.flow.Flow<T>, scope: kotlinx.coroutines.CoroutineScope, handler: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.Job =
        flow.launchIn(scope + handler)

    /** Observes [liveData] without an owner until its first value, which goes to [observer]. */
    @JvmStatic
    fun <T> E(liveData: LiveData<T>, observer: Observer<in T>) {
        liveData.observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                liveData.removeObserver(this)
                observer.onChanged(value)
            }
        })
    }

    /** The body of a successful [response]; an unsuccessful one throws. */
    @JvmStatic
    fun <T> q(response: Response<T>): T {
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        return response.body() ?: throw IllegalStateException("Empty body")
    }

    /** The direction a sync page was asked for: its request sorted descending is BACKWARD. */
    @JvmStatic
    fun s(response: Response<*>): app.sync.SyncDirection {
        val sort = response.raw().request.url.queryParameter("sort")
        return if (sort != null && sort.endsWith(",DESC", ignoreCase = true)) app.sync.SyncDirection.BACKWARD
        else app.sync.SyncDirection.FORWARD
    }

    /** Whether [response] came back successful. */
    @JvmStatic
    fun B(response: Response<*>): Boolean = response.isSuccessful

    /** Glide's ImageHeaderParserUtils.getType: the first known type that [parsers] read from [buffer]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun v(parsers: List<*>, buffer: java.nio.ByteBuffer?): com.bumptech.glide.load.ImageHeaderParser.ImageType =
        com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers as List<com.bumptech.glide.load.ImageHeaderParser>, buffer)

    /** Whether [tag] logs at [level] (android.util.Log levels). */
    @JvmStatic
    fun C(level: Int, tag: String): Boolean = android.util.Log.isLoggable(tag, level)

    /** A debug log line. */
    @JvmStatic
    fun j(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    /** An error log line. */
    @JvmStatic
    fun m(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }

    /** An empty ktor ParametersBuilder. */
    @JvmStatic
    fun f(): io.ktor.http.ParametersBuilder = io.ktor.http.ParametersBuilder()

    /** Preconditions.checkState. */
    @JvmStatic
    fun h(expression: Boolean, message: String) = androidx.core.util.Preconditions.checkState(expression, message)

    /** room-paging's queryDatabase for a continuation: one page of [query] ([count] rows in all). */
    @JvmStatic
    fun F(
        params: androidx.paging.PagingSource.LoadParams<Int>,
        query: androidx.room.RoomRawQuery,
        count: Int,
        converter: suspend (androidx.room.RoomRawQuery, Int) -> List<kotlin.Any>,
        continuation: kotlin.coroutines.Continuation<kotlin.Any?>,
    ): kotlin.Any? {
        val page: suspend () -> kotlin.Any? = { app.paging.queryPage(params, query, count, converter) }
        return page.startCoroutineUninterceptedOrReturn(continuation)
    }
}

