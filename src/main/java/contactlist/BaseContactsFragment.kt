/*
 * Builds a vertical screen of optional header rows above a contacts RecyclerView fed by
 * ContactsViewModel. Once the view exists, it observes the view model's contacts, removes the
 * signed-in user by id and submits the rest to the adapter. It then starts an empty search so the
 * list fills. Subclasses supply the headers and what a tap does, and createChannel passes a
 * channel request to the Navigator, which finishes the activity when it calls back.
 */
package contactlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channels.ContactClickListener
import app.channels.ContactsAdapter
import app.channels.ContactsViewModel
import app.data.model.ContactEntity
import app.di.AppGraph
import app.image.ImageLoader
import com.quaranix.messenger.android.io.model.send.CreateChannelRequest
import prefs.SharedPrefsStorage

/**
 * The colleagues to start a chat with (the stored contacts, without oneself), under the rows
 * [headerViews] adds. A subclass decides what a tap on a colleague does.
 */
abstract class BaseContactsFragment : Fragment(), ContactClickListener {
    val viewModel: ContactsViewModel by viewModels()
    lateinit var list: RecyclerView
    /**
     * Lazy so that a subclass can override it; it is created on first use in onCreateView.
     */
    open val adapter: ContactsAdapter by lazy { ContactsAdapter(this, AppGraph.get(ImageLoader::class.java)) }

    /**
     * Makes view model creation go through the app graph's factory, which wraps the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppGraph.viewModelFactory(super.defaultViewModelProviderFactory)

    open fun headerViews(inflater: LayoutInflater, parent: ViewGroup): List<View> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        headerViews(inflater, root).forEach { root.addView(it) }
        list = RecyclerView(inflater.context).apply {
            // A fixed id lets RecyclerView save and restore its state.
            id = com.quaranix.messenger.android.R.id.contacts_list
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@BaseContactsFragment.adapter
        }
        // A height of 0 with weight 1 makes the list take all the space the headers leave.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ownId = AppGraph.get(SharedPrefsStorage::class.java).getUserId()
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed.
        viewModel.contacts.observe(viewLifecycleOwner) { contacts -> adapter.submitList(contacts.filter { it.id != ownId }) }
        viewModel.search("")
    }

    /** Creates the channel on the server, stores it with the app's sync and opens it in place of this screen. */
    fun createChannel(request: CreateChannelRequest) {
        val activity = requireActivity()
        navigation.Navigator(activity).openNewChannel(request) { activity.finish() }
    }
}
