package app.ui.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.model.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import navigation.Navigator

/**
 * A wiki article with its author, comments and revisions (SwitchedFunction kind 18 sets it up
 * once the app and the article are loaded). Its events go to [onEvent]. No screen of the first
 * commit opens one yet.
 */
abstract class ArticleFragment : Fragment() {
    /** The article screen's views. */
    class Views(
        val errorView: View,
        val contentLayout: View,
        val headerLayout: View,
        val authorLayout: View,
        val commentsContainer: View,
        val modifiedText: TextView,
        val titleText: TextView,
        val avatar: Avatar,
        val badge: View,
        val authorName: TextView,
        val scrollView: View,
    ) : app.http.ArticleBinding {
        override val label: TextView get() = authorName

        class Avatar(val avatarImage: ImageView, val initialsText: TextView)
    }

    /** The article's events: its changes, author, sender, revisions and actions. */
    interface ViewModel {
        val repository: WikiAppRepository
        val articleEvents: LiveData<Any?>
        val authorEvents: LiveData<Any?>
        val senderEvents: LiveData<Any?>
        val revisionEvents: LiveData<Any?>
        val actionEvents: LiveData<Any?>
    }

    var appResponse: AppResponse? = null
    var articleLoaded = false
    var article: WikiArticle? = null

    /** The page or workspace the article belongs to. */
    var sender: SenderItemResponse? = null

    val imageLoader: app.image.ImageLoader by lazy { app.image.ImageLoader(requireContext()) }

    fun navigator(): Navigator = Navigator(requireActivity())

    abstract fun binding(): Views

    abstract fun viewModel(): ViewModel

    abstract fun showArticle(article: WikiArticle)

    abstract fun refreshComments()

    /** An event of kind [kind] (3 author tapped, 4 article, 5 comments page, 6 action, 7 revision). */
    abstract fun onEvent(kind: Int, value: Any?)
}

/** Hands an article screen's events to it. */
class ObserverCallback(val fragment: ArticleFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        fragment.onEvent(kind, value)
        return Unit
    }
}

/** A tap on the article screen (kind 3: its author). */
class ClickHandler(val fragment: ArticleFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.onEvent(kind, view)
}
