package util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.S_2

/** View and LiveData helpers of the composer. */
object Extensions {
    fun dpToPx(dp: Int): Int = util.dpToPx(dp)

    /** The values of [source], each handed on only when [millis] pass without another. */
    fun <T> debounce(source: LiveData<T>, millis: Long): S_2<T> = object : S_2<T>() {
        private val handler = Handler(Looper.getMainLooper())
        private var pending: Runnable? = null
        private val observer = Observer<T> { value ->
            pending?.let(handler::removeCallbacks)
            pending = Runnable { setValue(value) }.also { handler.postDelayed(it, millis) }
        }

        override fun onActive() = source.observeForever(observer)

        override fun onInactive() {
            source.removeObserver(observer)
            pending?.let(handler::removeCallbacks)
        }
    }
}
