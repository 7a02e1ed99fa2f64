/*
 * Builds a channel details screen: a vertical list whose adapter comes from SwitchingAction(this,
 * 3), a toolbar whose title follows the view model's details state, and an action button that
 * toggles e-mail notifications. Clicks go to SearchViewModel, and its LiveData sends the resulting
 * text back to the views. Paging updates reach onPagedListState, which rebuilds the list from the
 * view model's paged list.
 */
package com.quaranix.messenger.android.feature.channel.details.single

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseListActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityChannelDetailsBinding
import details.ChannelDetailsAdapter
import app.channels.SearchViewModel
import di.ActivityInjector
import javax.inject.Inject
import listutil.refreshList
import paging.PagedListState
import viewbinding.viewBinding

class ChannelSingleDetailsActivity : BaseListActivity(1) {

    @Inject
    lateinit var activityInjector: ActivityInjector

    private val binding: ActivityChannelDetailsBinding by viewBinding(ActivityChannelDetailsBinding::bind)

    /** Makes the members list's adapter for this screen (SwitchingAction 1 and 3). */
    object ChannelMembersAdapterFactory {
        fun create(activity: android.app.Activity): ChannelDetailsAdapter = ChannelDetailsAdapter()
    }

    val channelMembersAdapterFactory = ChannelMembersAdapterFactory

    /**
     * Built on first access, from the recycler setup in onCreate. The cast throws
     * ClassCastException if the invoked action returns any other type.
     */
    override val adapter: ChannelDetailsAdapter by lazy { app.paging.SwitchingAction(this, 3).invoke() as ChannelDetailsAdapter }
    override val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            lifecycleOwner = this@ChannelSingleDetailsActivity

            recyclerView.layoutManager = LinearLayoutManager(this@ChannelSingleDetailsActivity)
            recyclerView.adapter = adapter
            setSupportActionBar(toolbar)
            viewModel.detailsState.observe(this@ChannelSingleDetailsActivity) {
                title.text = it.message
            }
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            // This string is only the initial title. LiveData delivers to observers once the
            // activity is started, so a detailsState value registered above replaces it later.
            title.text = getString(R.string.chat_details_title)
            actionButton.run {
                // Placeholder label until emailNotifications emits: true shows the "on" string,
                // false the "off" string.
                text = getString(R.string.chat_email_notifications)
                setOnClickListener {
                    viewModel.toggleEmailNotifications()
                }
            }
            viewModel.emailNotifications.observe(this@ChannelSingleDetailsActivity) {
                actionButton.text = getString(if (it) R.string.chat_email_notifications_on else R.string.chat_email_notifications_off)
            }
        }
    }

    /**
     * Ignores the passed state and always refreshes from viewModel.pagedList, so every paging
     * event redraws the same source.
     */
    override fun onPagedListState(pagedListState: PagedListState) {
        refreshList(viewModel.pagedList)
    }

}
