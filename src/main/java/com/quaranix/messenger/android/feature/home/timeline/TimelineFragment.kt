package com.quaranix.messenger.android.feature.home.timeline

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comments.LambdaDispatcher
import app.di.AppGraph
import app.timeline.viewmodel.TimelineViewModel
import com.quaranix.messenger.android.databinding.FragmentTimelineBinding
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import core.BaseFragment
import prefs.SharedPrefsStorage

/**
 * The timeline tab: the signed-in user's timeline (or that of the argument senderId), paged from
 * the server, newest first. The header opens the post composer when the user may create posts
 * (argument createTimelineItemPermission); a tap on an item opens its details.
 */
class TimelineFragment : BaseFragment() {

    private var _binding: FragmentTimelineBinding? = null
    val binding: FragmentTimelineBinding get() = _binding!!

    private val viewModel: TimelineViewModel by viewModels()

    fun timelineViewModel(): TimelineViewModel = viewModel

    /** Draws the signed-in user's avatar in the header. */
    val avatarLoader: app.image.ImageLoader get() = AppGraph.get(app.image.ImageLoader::class.java)

    private val adapter = TimelineAdapter { item ->
        startActivity(
            Intent().setClassName(requireContext(), DETAILS_ACTIVITY).putExtra("timelineItemId", item.id)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTimelineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val canCreate = arguments?.getBoolean("createTimelineItemPermission") == true
        binding.header.root.visibility = if (canCreate) View.VISIBLE else View.GONE
        binding.header.root.setOnClickListener {
            // On a sender's timeline the post goes to that sender.
            val senderId = viewModel.senderId
            startActivityForResult(
                Intent().setClassName(requireContext(), CREATE_ACTIVITY)
                    .putExtra("timelineType", if (senderId == null) TimelineViewModel.TYPE_PERSONAL else TimelineViewModel.TYPE_SENDER)
                    .putExtra("senderId", senderId).putExtra("senderName", arguments?.getString("senderName")),
                REQUEST_CREATE_POST
            )
        }

        // Once the signed-in user's contact is stored (at sign-in), the header shows their avatar.
        val drawAvatar = LambdaDispatcher(this, 23)
        AppGraph.get(CoyoDatabase::class.java).contactDao()
            .observeContact(AppGraph.get(SharedPrefsStorage::class.java).getUserId())
            .observe(viewLifecycleOwner) { contact -> if (contact != null) drawAvatar.invoke(contact) }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The next page is asked for when the last five rows come into view.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 5) {
                    viewModel.launch { viewModel.loadMore() }
                }
            }
        })
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            binding.emptyView.visibility =
                if (items.isEmpty() && viewModel.isLoading.value != true) View.VISIBLE else View.GONE
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
            binding.emptyView.visibility =
                if (!loading && viewModel.items.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        if (savedInstanceState == null && viewModel.items.value.isNullOrEmpty()) {
            viewModel.refresh()
        }
    }

    /** A created post reloads the list, so it shows at the top. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CREATE_POST) {
            viewModel.refresh()
        }
    }

    /** Reselecting the tab scrolls back to the newest item. */
    override fun onReselected() {
        _binding?.recyclerView?.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val REQUEST_CREATE_POST = 7001

        // The composer and the details screen, named by class so the list does not need them built.
        const val CREATE_ACTIVITY = "com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity"
        const val DETAILS_ACTIVITY = "com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity"
    }
}
