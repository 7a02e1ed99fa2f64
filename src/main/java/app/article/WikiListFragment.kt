/*
 * Shows a wiki app's articles in a swipe-refresh list. The view binding exists only between
 * onCreateView and onDestroyView, and binding reads it through a delegate. The view model is built
 * lazily from the fragment's arguments and graph dependencies. Its paged list reaches the screen
 * through an ObserverWrapper, and its subtitle fills the empty view. A swipe invalidates the
 * current data source.
 */
package app.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import app.di.AppGraph
import app.form.callbacks.SwitchedFunction
import app.observe.ObserverWrapper
import app.ui.binding.SwipeBinding
import app.ui.detail.WikiArticleAdapter
import app.ui.detail.WikiViewModel
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import navigation.Navigator

/**
 * A wiki app's tab (arguments `appId`, `senderId`): its articles (SwitchedFunction kind 17 shows
 * the list or the empty text); a tapped article opens on the workspace's pages.
 */
class WikiListFragment : Fragment() {
    private var views: SwipeBinding? = null

    /**
     * Throws when read before onCreateView or after onDestroyView, because views is null then.
     */
    val bindingDelegate = ReadOnlyProperty<Fragment, SwipeBinding> { _, _ -> views!! }

    val binding: SwipeBinding by bindingDelegate

    /**
     * Built on first access, so arguments must already be set. A missing argument becomes a null
     * entry in the handle.
     */
    val viewModel: WikiViewModel by lazy {
        WikiViewModel(
            AppGraph.get(), AppGraph.get(), AppGraph.get(), AppGraph.get(),
            SavedStateHandle(mapOf("appId" to arguments?.getString("appId"), "senderId" to arguments?.getString("senderId"))),
        )
    }

    val lazyAdapter: Lazy<Any> = lazy { WikiArticleAdapter(::openArticle, viewModel.translationsRepository) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SwipeBinding.inflate(inflater.context).also { views = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is created on first use here. It opens tapped articles through openArticle
        // and reads texts from the view model's translations repository.
        binding.list.adapter = lazyAdapter.value as WikiArticleAdapter
        viewModel.subtitleLiveData.observe(viewLifecycleOwner) { binding.emptyView.text = it }
        // With no paged list yet, the swipe invalidates nothing.
        binding.swipeRefresh.setOnRefreshListener { viewModel.pagedList.value?.dataSource?.invalidate() }
        viewModel.pagedList.observe(viewLifecycleOwner, ObserverWrapper(27, SwitchedFunction(17, this, binding)))
    }

    override fun onDestroyView() {
        // Clearing the binding lets the destroyed views be freed while the fragment itself lives
        // on.
        views = null
        super.onDestroyView()
    }

    private fun openArticle(article: WikiArticle) = Navigator(requireActivity()).openWikiArticle(article.appId, article.id, 0)

    companion object {
        val delegatedProperties: Array<KProperty<*>> = arrayOf(WikiListFragment::binding)
    }
}
