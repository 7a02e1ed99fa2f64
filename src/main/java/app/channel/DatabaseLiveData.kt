package app.channel

import androidx.lifecycle.LiveData
import androidx.room.InvalidationTracker
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import java.util.concurrent.Executors

/**
 * The value [compute] reads from the database, read again on a background thread whenever one of
 * [tables] changes while the LiveData is observed. A null result is not posted.
 */
class DatabaseLiveData<T : Any>(
    private val database: CoyoDatabase,
    tables: Array<String>,
    private val compute: () -> T?,
) : LiveData<T>() {
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            refresh()
        }
    }

    override fun onActive() {
        database.invalidationTracker.addObserver(observer)
        refresh()
    }

    override fun onInactive() {
        database.invalidationTracker.removeObserver(observer)
    }

    fun refresh() {
        EXECUTOR.execute { compute()?.let { postValue(it) } }
    }

    companion object {
        private val EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
