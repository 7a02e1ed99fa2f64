package post

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** A post's screen: its menu shares the loaded post (DelegatingCallback's menu click). */
class PostFragment : Fragment() {
    fun getViewModel(): PostViewModel = ViewModelProvider(this)[PostViewModel::class.java]

    fun G0(): FragmentActivity = requireActivity()
}

/** The post shown, as it loads. */
class PostViewModel : ViewModel() {
    val postState = androidx.lifecycle.Q_2<repository.Resource?>(null)
}

/** A list of posts, refreshed on a pull (DelegatingCallback kind 8). */
class PostListFragment : Fragment() {
    fun getViewModel(): PostListViewModel = ViewModelProvider(this)[PostListViewModel::class.java]
}

/** How often the list was asked to load again. */
class PostListViewModel : ViewModel() {
    val refreshes = MutableLiveData(0)

    fun refresh() {
        refreshes.value = (refreshes.value ?: 0) + 1
    }
}
