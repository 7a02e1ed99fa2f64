package app.store

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

/** A store of items whose like count can be updated; returns the number of rows changed. */
interface LikeUpdater {
    fun updateLikes(id: String, likes: LikeCountResponse): Int
}
