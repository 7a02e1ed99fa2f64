package app.channels2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.FeatureManager
import app.data.model.ChannelListItem
import app.image.ImageLoader
import com.quaranix.messenger.android.databinding.FragmentChannelsBinding
import javax.inject.Inject

/**
 * The channel list screen: the user's channels from the local database, paged, with the empty
 * state when there are none. A click opens the channel's chat; subclasses add the adapter and the
 * multi-select.
 */
abstract class AbstractChannelFragment : ChannelListFragment(), ChannelClickHandler, fab.FabClickListener {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var featureManager: FeatureManager

    abstract val adapter: ChannelsAdapter

    /** Where a click on a row ends up once the list state has noted it: this screen. */
    val listStateStore: ChannelClickHandler get() = this

    /** The home screen's button starts a new chat: the colleagues to pick from. */
    override fun onFabClicked() {
        startActivity(Intent(requireContext(), com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity::class.java))
    }

    private var _binding: FragmentChannelsBinding? = null
    val binding: FragmentChannelsBinding get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChannelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.channelsFragmentRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        vm.placeholderTitle.observe(viewLifecycleOwner) { binding.emptyTitle.text = it }
        vm.channelsMediator.observe(viewLifecycleOwner) { adapter.submitList(it) }
        vm.isEmpty.observe(viewLifecycleOwner) { empty ->
            binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        }
        vm.refreshChannels()
    }

    /** The websocket service that brings new messages into the list while it is shown. */
    private val socketConnection = socket.WebSocketConnection()

    override fun onStart() {
        super.onStart()
        socketConnection.bind(requireContext())
    }

    override fun onStop() {
        socketConnection.unbind(requireContext())
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Opens the chat of the clicked channel (app.http.ActionDispatcher's last branch). */
    override fun onChannelClicked(item: ChannelListItem) {
        val row = object : channels.ChannelRowHolder {
            override val navigator: navigation.Navigator get() = this@AbstractChannelFragment.navigator
        }
        app.http.ActionDispatcher(row, 26).invoke(item.channel.details)
    }

    /** True when back was used up by the screen (e.g. to end a selection). */
    abstract fun handleBackPressed(): Boolean

    override fun onBackPressed(): Boolean = handleBackPressed()
}
