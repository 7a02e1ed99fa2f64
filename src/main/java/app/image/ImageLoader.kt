package app.image

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.data.model.ContactEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Loads an image (a URL, a file path, a Uri or a resource id) into an ImageView; null clears it.
 * Reached also as images.ImageLoader and imageloading.ImageLoader.
 */
@Singleton
open class ImageLoader @Inject constructor(val context: Context) {

    /** Glide's request manager of the app. */
    val requestManager: RequestManager get() = Glide.with(context)

    open fun load(data: Any?, view: ImageView) {
        if (data == null) {
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
        } else {
            Glide.with(view).load(data).into(view)
        }
    }

    /**
     * A contact's avatar, round: its picture when it has one, else its initials on [placeholder].
     */
    fun loadAvatar(contact: ContactEntity, image: ImageView?, placeholder: TextView?) {
        val avatar = contact.avatar
        if (image != null && !avatar.isNullOrEmpty()) {
            image.visibility = View.VISIBLE
            placeholder?.visibility = View.GONE
            Glide.with(image).load(avatar).apply(RequestOptions().circleCrop()).into(image)
        } else {
            image?.let { Glide.with(it).clear(it) }
            image?.visibility = View.GONE
            placeholder?.visibility = View.VISIBLE
            placeholder?.text = contact.displayNameInitials
        }
    }

    /** [contact]'s avatar (as [loadAvatar]), under the name the timeline header calls. */
    fun load(contact: ContactEntity, image: ImageView?, placeholder: TextView?) = loadAvatar(contact, image, placeholder)

    /** A sender's avatar at [url], round; without one its [initials] on [placeholder]. */
    fun loadAvatar(url: String?, initials: String?, color: String?, image: ImageView, placeholder: TextView) {
        loadAvatar(ContactEntity.PLACEHOLDER.copy(avatar = url, displayNameInitials = initials.orEmpty()), image, placeholder)
    }

    /** The options of a widget's image at [url]: cached, centre-cropped. */
    fun requestOptions(url: String): RequestOptions = RequestOptions().centerCrop().signature(com.bumptech.glide.signature.ObjectKey(url))

    /** A request for the workspace image at [url] ([height] x [width] px when known), tied to [owner]'s life. */
    fun load(url: String, height: Int?, width: Int?, owner: androidx.lifecycle.LifecycleOwner, options: RequestOptions): com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> {
        val manager = when (owner) {
            is androidx.fragment.app.Fragment -> Glide.with(owner)
            is androidx.fragment.app.FragmentActivity -> Glide.with(owner)
            else -> requestManager
        }
        val request = manager.load(absolute(url)).apply(options)
        return if (height != null && width != null) request.override(width, height) else request
    }

    /** A request for the image at [url]. */
    fun loadUrl(url: String): com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> = requestManager.load(absolute(url))

    /** The workspace's content at [url] as Glide asks for it: with the session's authorization (CoyoApiFactory.sessionHeaders). */
    fun authorized(url: String): com.bumptech.glide.load.model.GlideUrl {
        val headers = com.bumptech.glide.load.model.LazyHeaders.Builder()
        com.quaranix.messenger.android.io.api.CoyoApiFactory.sessionHeaders(app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java), absolute(url))
            .forEach { (name, value) -> headers.addHeader(name, value) }
        return com.bumptech.glide.load.model.GlideUrl(absolute(url), headers.build())
    }

    private fun absolute(url: String): String =
        if (url.startsWith("/")) "https://${app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java).host()}$url" else url

    /** A round avatar from [url] into [image], else [initials] on [placeholder] in [color]. */
    fun loadImage(url: String?, initials: String, color: Int, image: ImageView, placeholder: TextView) {
        val hasImage = !url.isNullOrEmpty()
        image.visibility = if (hasImage) View.VISIBLE else View.GONE
        placeholder.visibility = if (hasImage) View.GONE else View.VISIBLE
        if (hasImage) requestManager.load(absolute(url!!)).apply(RequestOptions().circleCrop()).into(image)
        placeholder.text = initials
        placeholder.setBackgroundColor(color)
    }
}
