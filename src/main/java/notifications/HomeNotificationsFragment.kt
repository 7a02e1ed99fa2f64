/*
 * Shows the paged notification list with pull-to-refresh, a read-all menu action and a websocket
 * binding held between onStart and onStop. onCreate registers observers on the view model's
 * LiveData and asks for a first load, while onViewCreated wires the layout manager, divider and
 * adapter those observers feed. layoutManager is assigned only in onViewCreated, which the
 * fragment lifecycle runs before onResume reads it.
 */
package notifications

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.R
import databinding.FragmentHomeNotificationsBinding
import images.ImageLoader
import javax.inject.Inject
import markdown.MarkdownRenderer
import observers.FunctionObserver
import ui.BaseFragment
import utils.viewBinding

class HomeNotificationsFragment : BaseFragment(21), NotificationsScreen {
    @Inject lateinit var markwon: MarkdownRenderer
    @Inject lateinit var imageLoader: ImageLoader

    private val viewModel by viewModels<NotificationsViewModel>()
    private val binding by viewBinding(FragmentHomeNotificationsBinding::bind)
    /**
     * Lazy because it needs viewLifecycleOwner, which exists only after a view is created; its
     * first use is in onViewCreated.
     */
    private val adapter by lazy { NotificationsAdapter(viewModel, viewLifecycleOwner, imageLoader, markwon) }
    private lateinit var layoutManager: LinearLayoutManager
    private val itemDecoration by lazy { NotificationDivider(requireContext()) }
    /** The websocket service that brings pushed notifications into the list while it is shown. */
    private val socketConnection = socket.WebSocketConnection()

    override fun onStart() {
        super.onStart()
        socketConnection.bind(requireContext())
    }

    override fun onStop() {
        // Unbinding before super.onStop mirrors the bind in onStart, so the connection is held
        // only while the fragment is started.
        socketConnection.unbind(requireContext())
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        with(binding.recyclerView) {
            layoutManager = this@HomeNotificationsFragment.layoutManager
            addItemDecoration(itemDecoration)
            adapter = this@HomeNotificationsFragment.adapter
        }
        binding.swipeRefresh.let { swipeRefresh ->
            swipeRefresh.setColorSchemeColors(swipeRefresh.context.getColor(R.color.colorPrimary))
            // A pull asks the adapter to refresh its paged data.
            swipeRefresh.setOnRefreshListener { adapter.refresh() }
        }
        hostActivity()?.titleBar()?.setTitle(viewModel.headerTitle)
    }

    // Scrolls back to the first notification when the list already has items.
    override fun onTabReselected() {
        // Besides scrolling, this asks the view model to reload; with an empty list nothing
        // happens.
        if (adapter.differ.getItemCount() > 0) {
            viewModel.loadNotifications()
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflating only into an empty menu keeps the items from being added twice if the menu is
        // created again.
        if (menu.size() == 0) inflater.inflate(R.menu.notifications_menu, menu)
    }

    /**
     * Returns true only for the read-all item; any other item is reported as not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.read_all_menu_item -> {
            viewModel.markAllAsRead()
            true
        }
        else -> false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers use the fragment, not its view, as lifecycle owner, so they are
        // registered once per fragment instance and outlive view recreation.
        viewModel.pagedNotifications.observe(
            this,
            FunctionObserver(15, HomeNotificationsActions(this, 4)),
        )
        viewModel.loadNotifications()
        viewModel.isLoading.observe(
            this,
            FunctionObserver(15, HomeNotificationsActions(this, 5)),
        )
        viewModel.loading.observe(
            this,
            FunctionObserver(15, HomeNotificationsActions(this, 6)),
        )
        viewModel.notifications.observe(
            this,
            FunctionObserver(15, HomeNotificationsActions(this, 7)),
        )
        viewModel.toastEvent.observe(
            this,
            FunctionObserver(15, HomeNotificationsActions(this, 8)),
        )
        enableOptionsMenu()
    }

    fun observeNewNotifications() {
        // Tied to viewLifecycleOwner, so this may only be called while a view exists, and the
        // observer stops with that view.
        viewModel.markAllReadLabel.observe(
            viewLifecycleOwner,
            FunctionObserver(
                15,
                HomeNotificationsActions(
                    this,
                    2,
                ),
            ),
        )
    }

    override fun onResume() {
        super.onResume()
        // Reload only when the last update is older than a minute and the list is near the top.
        if (System.currentTimeMillis() - viewModel.invalidationTracker.lastUpdatedAt > 60000L) {
            // Example: a last update 90000 ms ago with row 0 or 1 on top starts backgroundJob;
            // 30000 ms ago, or with row 2 on top, nothing reloads.
            if (layoutManager.findFirstVisibleItemPosition() < 2) {
                viewModel.backgroundJob()
            }
        }
    }
}
