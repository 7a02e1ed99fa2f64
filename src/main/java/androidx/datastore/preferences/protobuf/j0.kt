package androidx.datastore.preferences.protobuf

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import retrofit2.Response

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

    /** Whether [response] succeeded (a 2xx answer). */
    @JvmStatic
    fun B(response: Response<*>): Boolean = response.isSuccessful

    /** The direction a sync page was asked for: its request sorted descending is BACKWARD. */
    @JvmStatic
    fun s(response: Response<*>): app.sync.SyncDirection {
        val sort = response.raw().request.url.queryParameter("sort")
        return if (sort != null && sort.endsWith(",DESC", ignoreCase = true)) app.sync.SyncDirection.BACKWARD
        else app.sync.SyncDirection.FORWARD
    }
}
