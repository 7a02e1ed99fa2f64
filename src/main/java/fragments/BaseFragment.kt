package fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The app's fragment base (base.BaseFragment) for a fragment that names its layout [layoutId],
 * with the link handler and the app lock its screens use.
 */
abstract class BaseFragment(private val layoutId: Int = 0) : base.BaseFragment() {

    /** Opens links in the app that handles them. */
    val urlHandler = UrlHandler()

    /** The app lock, paused while the user is in the camera or a picker. */
    val appLock = password.AppLock

    inner class UrlHandler {
        fun open(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutId != 0) inflater.inflate(layoutId, container, false) else super.onCreateView(inflater, container, savedInstanceState)
}
