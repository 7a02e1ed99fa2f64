package app.form.callbacks

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

/** A store of items whose like count is kept up to date; returns the number of rows changed. */
interface LikeCountStore {
    fun upsertLikeCount(id: String, likes: LikeCountResponse): Int
}
