package app.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The users a screen shows, with which of them are being loaded ([userStatus]). */
class UserViewModel : ViewModel() {

    /** The ids of the users being loaded now. */
    class UserStatus {
        private val loadingIds = MutableLiveData<Set<String>>(emptySet())

        val loading: LiveData<Set<String>> get() = loadingIds

        fun setUserLoading(userId: String, loading: Boolean) {
            val ids = loadingIds.value.orEmpty()
            loadingIds.value = if (loading) ids + userId else ids - userId
        }
    }

    private val status = UserStatus()

    fun userStatus(): UserStatus = status
}
