package pages

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** A page's screen as its title sees it: the host activity, the page's view model and the view's lifecycle. */
interface PageFragment {
    fun hostActivity(): AppCompatActivity?

    fun pageViewModel(): PageViewModel

    fun viewOwner(): LifecycleOwner

    /** The page's [translations] as they load. */
    interface PageViewModel {
        val translations: LiveData<*>
    }
}
