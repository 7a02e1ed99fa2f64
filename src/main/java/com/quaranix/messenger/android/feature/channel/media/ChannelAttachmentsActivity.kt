/*
 * Shows a channel's attachments in a grid with an empty view, a loading indicator and a toolbar
 * titled from the view model's header. The grid's layout manager and adapter are built lazily from
 * provider calls, and the same instances are reused wherever they are read. A click on an item
 * arrives through AttachmentsListener and is handed to AttachmentNavigator with its position and
 * the whole list.
 */
package com.quaranix.messenger.android.feature.channel.media

import activities.AttachmentNavigator
import activities.AttachmentsAdapter
import activities.AttachmentsViewModel
import app.activity.hilt.HiltBaseActivity
import activities.SpanLookup
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.quaranix.messenger.android.databinding.ActivityChannelAttachmentsBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import factories.ViewModelFactoryProvider
import javax.inject.Inject
import listeners.AttachmentsListener
import util.SessionState
import viewbinding.viewBinding

class ChannelAttachmentsActivity : HiltBaseActivity(0), AttachmentsListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider

    @Inject
    lateinit var sessionState: SessionState

    val viewModel: AttachmentsViewModel by viewModels()
    private val binding: ActivityChannelAttachmentsBinding by viewBinding(ActivityChannelAttachmentsBinding::bind)
    private val toolBarBinding: ViewDetailScreenToolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)
    /**
     * A getter rather than a stored value: each read asks AppGraph again for the ImageLoader.
     */
    val imageLoader: app.image.ImageLoader get() = app.di.AppGraph.get(app.image.ImageLoader::class.java)
    val imageUrlFormatter = util.ImageUrlFormatter()
    private val attachmentsAdapterLazy = lazy { app.paging.SwitchingAction(this, 4).invoke() as AttachmentsAdapter }

    /** Opens the clicked attachment. */
    val attachmentNavigator = AttachmentNavigator(this)
    /**
     * Lazy so that one GridLayoutManager instance gets the span lookup and is then attached to the
     * RecyclerView. The cast throws if the provider returns another type.
     */
    private val layoutManagerLazy = lazy { app.model.SerializerProvider(this).invoke() as GridLayoutManager }

    override fun onAttachmentClicked(position: Int, list: List<*>) {
        attachmentNavigator.openAttachments(position, list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            vm = viewModel
            lifecycleOwner = this@ChannelAttachmentsActivity
            // Must run on the same instance that is attached two lines below. The span lookup
            // decides how many grid columns each item covers.
            layoutManagerLazy.value.spanSizeLookup = SpanLookup(this@ChannelAttachmentsActivity)
            recyclerView.run {
                layoutManager = layoutManagerLazy.value
                adapter = attachmentsAdapterLazy.value
                // The RecyclerView shows binding.emptyView in place of the grid when the adapter
                // has no items.
                setEmptyView(binding.emptyView)
            }
        }
        toolBarBinding.run {
            viewModel.header.observe(this@ChannelAttachmentsActivity) {
                title.text = it
            }
            backButton.setOnClickListener {
                onBackPressed()
            }
        }
        // true shows the loader overlay and false hides it, mirroring viewModel.loading.
        viewModel.loading.observe(this@ChannelAttachmentsActivity) {
            binding.contentLoader.isVisible = it
        }
    }

}
