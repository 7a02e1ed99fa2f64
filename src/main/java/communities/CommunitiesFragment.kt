/*
 * Shows the user's communities in a swipe-to-refresh list and forwards each row action to
 * CommunitiesViewModel. onViewCreated sets up the list, then binds the view model's LiveData to
 * the adapter, the refresh spinner, the empty-state view and navigation. It starts a load on every
 * view creation and reloads whenever the injected change tracker emits. The click, join, leave and
 * pin callbacks from CommunitiesAdapter either navigate or hand the community to the view model.
 */
package communities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import data.AppRouter
import data.ChangeTracker
import databinding.FragmentCommunitiesListBinding
import decoration.DividerDecoration
import decoration.SpacingDecoration
import di.DependencyProvider
import extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.model.Community
import state.ListState
import com.quaranix.messenger.android.R

class CommunitiesFragment : BaseFragment(5), OnCommunityClickListener {
    /**
     * requireContext throws while the fragment is detached, so lazy delays creating the manager
     * until onViewCreated first reads it.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }
    private val viewModel: CommunitiesViewModel by viewModels()
    private val adapter by lazy {
        CommunitiesAdapter(this)
    }
    private val itemDecoration by lazy {
        DividerDecoration()
    }

    private val spacingDecoration by lazy {
        SpacingDecoration()
    }

    private val binding by viewBinding(FragmentCommunitiesListBinding::bind)

    @Inject
    lateinit var dependencyProvider: DependencyProvider

    @Inject
    lateinit var router: AppRouter

    @Inject
    lateinit var invalidationTracker: ChangeTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer lambdas below capture this local, so each one writes into the binding of
        // the view that registered it.
        val binding = binding
        binding.swipeRefreshTimeline.setColorSchemeColors(requireContext().getColor(R.color.refresh_indicator))
        binding.swipeRefreshTimeline.setOnRefreshListener { viewModel.refresh() }

        binding.list.run {
            layoutManager = this@CommunitiesFragment.layoutManager
            addItemDecoration(itemDecoration)
            addItemDecoration(spacingDecoration)
            adapter = this@CommunitiesFragment.adapter
            // textContainer is also shown or hidden directly by the isEmpty observer further down.
            emptyView = binding.textContainer
        }

        // Observers tied to viewLifecycleOwner are dropped when the view is destroyed, so a
        // recreated view registers a fresh set.
        viewModel.communities.observe(viewLifecycleOwner) { list ->
            (binding.list.adapter as CommunitiesAdapter).submitList(list)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.swipeRefreshTimeline.isRefreshing = isLoading
        }

        // A load is requested on every view creation, not only the first one.
        viewModel.refresh()

        if (viewModel.isEmpty.value == true) {
            val state = ListState.EMPTY
        }

        // An error only stops the spinner; no message is shown.
        viewModel.errors.observe(viewLifecycleOwner) {
            binding.swipeRefreshTimeline.isRefreshing = false
        }
        viewModel.isEmpty.observe(viewLifecycleOwner) { isEmpty ->
            binding.textContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        viewModel.events.observe(viewLifecycleOwner) { communityId ->
            navigator().openCommunity(communityId)
        }
        // Any change reported by the tracker triggers a full reload.
        invalidationTracker.changes.observe(viewLifecycleOwner) {
            viewModel.refresh()
        }
    }

    /**
     * The view model gets the community before navigation starts, so its update is issued before
     * the screen changes.
     */
    override fun onCommunityClicked(community: Community) {
        viewModel.updateCommunity(community)
        navigator().openCommunity(community.id)
    }

    /**
     * join is called inside launch, so the click handler returns before joining finishes.
     */
    override fun joinCommunity(community: Community) {
        launch { viewModel.join(community) }
    }

    /**
     * When navigation throws CantAccessCommunitiesException, a refresh observer is registered on
     * cantAccessCommunities instead, and it reloads every time that LiveData emits.
     */
    override fun openCommunity(community: Community) {
        try {
            navigator().openCommunity(community.id)
        } catch (exception: CantAccessCommunitiesException) {
            viewModel.cantAccessCommunities.observe(viewLifecycleOwner) {
                viewModel.refresh()
            }
        }
    }

    /**
     * Pin and unpin both forward only the community, so any pin state reaches updateCommunity
     * through that object.
     */
    override fun pinCommunity(community: Community) {
        viewModel.updateCommunity(community)
    }

    override fun unpinCommunity(community: Community) {
        viewModel.updateCommunity(community)
    }

    /**
     * This launch runs on the view model rather than the fragment, unlike joinCommunity.
     */
    override fun leaveCommunity(community: Community) {
        val viewModel = viewModel
        viewModel.launch { viewModel.leave(community) }
    }
}
