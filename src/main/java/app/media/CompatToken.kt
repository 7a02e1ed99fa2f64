package app.media

import android.os.IInterface
import android.support.v4.media.session.MediaSessionCompat

/** A media session's token (androidx.media's MediaSessionCompat.Token): the platform token and the session's extra binder. */
class CompatToken(private val token: MediaSessionCompat.Token) {
    val platformToken: Any? get() = token.token

    fun getExtraBinder(): IInterface? = token.extraBinder
}
