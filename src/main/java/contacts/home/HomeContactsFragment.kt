/*
 * Shows the home screen's contacts list. When featureManager.isEnabled() is true, it also shows a
 * swipeable new-colleagues strip placed in the home activity's app bar. The helpers are Lazy
 * values built by ContactsHomeFactory and cast on each use. onCreate subscribes
 * ContactsHomeCallback observers to the view model, and onViewCreated wires both lists. onStart
 * and onStop update the toolbar, show or hide the app-bar content, and attach or detach the model
 * syncer's observer. Work on the toolbar and app bar happens only when the host activity is
 * HomeActivity.
 */
package contacts.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.iterator
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.channels.ContactClickListener
import app.channels.ContactsAdapter
import app.channels.ContactsItemDecoration
import app.channels.ContactsViewModel
import app.channels.ObserverAdapter
import app.data.model.ContactEntity
import app.di.NewColleaguesFactory
import app.feature.FeatureManager
import app.image.ImageLoader
import app.search.ui.SearchFragmentCallback
import app.session.UserSession
import app.sync.ModelSyncer
import app.ui.animation.scaleIn
import app.ui.base.BaseFragment
import app.ui.decoration.DividerDecoration
import app.ui.decoration.SpacingDecoration
import app.ui.listener.MenuExpandListener
import app.ui.listener.ViewClickListener
import app.ui.message.showToast
import app.ui.provider.ItemDecorationProvider
import app.util.viewBinding
import com.quaranix.messenger.android.databinding.FragmentHomeContactsBinding
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import com.quaranix.messenger.android.R

/**
 * The fragment passes itself to both adapters that ContactsHomeFactory builds.
 */
class HomeContactsFragment : BaseFragment(16), ContactClickListener {
    @Inject lateinit var modelSyncer: ModelSyncer
    @Inject lateinit var featureManager: FeatureManager
    /**
     * This is set in onAttach only when the host context implements NewColleaguesFactory;
     * otherwise it stays uninitialized, and reading it throws.
     */
    lateinit var newColleaguesFactory: NewColleaguesFactory
    /**
     * Created only in onViewCreated under HomeActivity, so callers check hasNewColleaguesView
     * before using it.
     */
    lateinit var newColleaguesView: NewColleaguesView
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var userSession: UserSession
    /**
     * Each Lazy wraps a ContactsHomeFactory with a kind. The helper is built on the first read of
     * .value and reused after that, and each read site casts it to the type that matches its kind.
     */
    val contactsAdapter: Lazy<Any> = lazy(ContactsHomeFactory(this, 0))
    val newColleaguesAdapter: Lazy<Any> = lazy(ContactsHomeFactory(this, 1))
    val itemTouchHelper: Lazy<Any> = lazy(ContactsHomeFactory(this, 2))
    val linearLayoutManager: Lazy<Any> = lazy(ContactsHomeFactory(this, 3))
    val newColleaguesLayoutManager: Lazy<Any> = lazy(ContactsHomeFactory(this, 4))
    val viewModel: ContactsViewModel by viewModels()
    val itemDecoration: Lazy<Any> = lazy(ContactsHomeFactory(this, 5))
    /**
     * onViewCreated casts these two values to SpacingDecoration and DividerDecoration.
     */
    val newColleaguesDecoration: Lazy<Any> = lazy(ItemDecorationProvider(19))
    val contactsDecoration: Lazy<Any> = lazy(ItemDecorationProvider(20))
    val binding: FragmentHomeContactsBinding by viewBinding(ContactsBindingFunction)
    /**
     * The same observer serves both modelSyncer.syncState, from onStart to onStop, and
     * viewModel.syncState, which is registered in onCreate.
     */
    val syncObserver = ObserverAdapter(this, 14)
    val contactsListViewModelFactory = contactslist.ContactsListViewModelFactory()

    // Lets the observer callbacks check the lateinit view before touching it
    fun hasNewColleaguesView(): Boolean {
        return this::newColleaguesView.isInitialized
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val recyclerView = binding.contactsHomeList
        // Reading these lazy helpers needs an attached activity, because the factory calls
        // requireActivity while building them.
        recyclerView.layoutManager = this.linearLayoutManager.value as LinearLayoutManager
        recyclerView.addItemDecoration(this.itemDecoration.value as ContactsItemDecoration)
        recyclerView.addItemDecoration(this.contactsDecoration.value as DividerDecoration)
        recyclerView.adapter = this.contactsAdapter.value as ContactsAdapter
        // The contacts list is made as tall as the screen
        recyclerView.layoutParams.height = recyclerView.context.resources.displayMetrics.heightPixels
        if (this.activity is HomeActivity) {
            val homeActivity = this.activity as HomeActivity
            // A new view is added to the activity's additional app-bar content each time the
            // fragment's view is created, and onStart and onStop show and hide that content.
            this.newColleaguesView = NewColleaguesView(this.requireContext())
            val additionalContent: ViewGroup = homeActivity.binding.homeActivityAdditionalAppBarContent
            additionalContent.addView(this.newColleaguesView)

            // When the feature is on, the strip gets its swipe helper, layout manager, decoration,
            // adapter and "more" click listener. The method then returns before the container is
            // set to GONE.
            if (this.featureManager.isEnabled()) {
                val newColleaguesCardContainer = homeActivity.binding.homeActivityAdditionalAppBarContent
                (this.itemTouchHelper.value as ItemTouchHelper).attachToRecyclerView(
                        this.newColleaguesView.binding.contactsHomeNewColleaguesList)
                val newColleaguesList = this.newColleaguesView.binding.contactsHomeNewColleaguesList
                newColleaguesList.layoutManager = this.newColleaguesLayoutManager.value as LinearLayoutManager
                newColleaguesList.addItemDecoration(this.newColleaguesDecoration.value as SpacingDecoration)
                newColleaguesList.adapter = this.newColleaguesAdapter.value as NewColleaguesAdapter
                this.newColleaguesView.binding.contactsHomeNewColleaguesMore.setOnClickListener(
                        ViewClickListener(8, homeActivity, this))
                return
            }
            this.newColleaguesView.binding.contactsHomeNewColleaguesContainer.visibility = View.GONE
        }
    }

    override fun onContactClick(contact: ContactEntity) {
        // Any exception from navigation is caught and shown as a toast instead of propagating.
        try {
            this.navigator().openContact(contact.id, true)
        } catch (e: Exception) {
            this.activity?.showToast(R.string.contact_open_failed)
        }
    }

    override fun onStart() {
        super.onStart()
        // This registration is paired with removeObserver in onStop, which limits modelSyncer
        // updates to the started period.
        this.modelSyncer.syncState.observe(this, this.syncObserver)
        if (this.activity is HomeActivity) {
            val homeActivity = this.activity as HomeActivity
            // The toolbar text and both content descriptions all come from the view model's title.
            homeActivity.toolbarBinding.toolbarTitle.text = this.viewModel.title
            homeActivity.toolbarBinding.toolbarTitle.contentDescription = this.viewModel.title
            homeActivity.toolbarBinding.toolbarTitleWrapper.contentDescription = this.viewModel.title
            homeActivity.toolbarBinding.toolbarAvatar.root.visibility = View.VISIBLE
            val appBarLayout: AppBarLayout = homeActivity.binding.homeActivityAppBar
            appBarLayout.setExpanded(true, true)
            // The app bar lifts according to the scrolling of the contacts list.
            appBarLayout.setLiftOnScrollTargetViewId(R.id.contactsHomeList)
            val floatActionButton: FloatingActionButton = homeActivity.binding.floatActionButton
            scaleIn(floatActionButton, 200L, 2)
            val additionalContent: ViewGroup = homeActivity.binding.homeActivityAdditionalAppBarContent
            // Only new-colleague views are shown again, and only while their adapter holds at
            // least one item; onStop hid every child of this container.
            for (childAt in additionalContent) {
                if (childAt is NewColleaguesView && (this.newColleaguesAdapter.value as NewColleaguesAdapter).itemCount > 0) {
                    childAt.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (this.activity is HomeActivity) {
            val homeActivity = this.activity as HomeActivity
            val additionalContent: ViewGroup = homeActivity.binding.homeActivityAdditionalAppBarContent
            // This hides every child of the shared app-bar container, not only the view this
            // fragment added.
            for (t in additionalContent) {
                t.visibility = View.GONE
            }
        }
        this.modelSyncer.syncState.removeObserver(this.syncObserver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NewColleaguesFactory) {
            this.newColleaguesFactory = context
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.enableOptionsMenu()
        // This registration lasts for the fragment's lifecycle, unlike the modelSyncer
        // registration, which covers only the started period.
        this.viewModel.syncState.observe(this, this.syncObserver)
        // The new-colleagues observer is added under the same feature check that decides whether
        // onViewCreated wires the strip.
        if (this.featureManager.isEnabled()) {
            this.viewModel.newColleagues.observe(this, Observer(ContactsHomeCallback(this, 1)))
        }
        this.viewModel.contacts.observe(this, Observer(ContactsHomeCallback(this, 2)))
        this.viewModel.errorReporter.errors.observe(this, Observer(ContactsHomeCallback(this, 3)))
        // An initial search with an empty query is issued once the observers are in place.
        this.viewModel.search("")
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_contacts_search, menu)
        val actionId: MenuItem? = menu.findItem(R.id.contacts_action_search)
        // The tint step and the search-view step are both skipped if the inflated menu has no
        // search item.
        if (actionId != null) {
            val menuItem: Drawable? = actionId.icon
            if (menuItem != null) {
                val themeDelegate = this.requireContext()
                val text = themeDelegate.getColor(R.color.contacts_search_icon_tint)
                menuItem.setTint(text)
            }
        }

        if (actionId != null) {
            val searchView: SearchView? = actionId.actionView as SearchView?
            if (searchView != null) {
                // A large max width keeps the expanded search view from being capped at its
                // default width.
                searchView.setMaxWidth(10000)
                searchView.setOnQueryTextListener(SearchFragmentCallback(this, 13))
            }
            actionId.setOnActionExpandListener(MenuExpandListener(2, this))
        }
    }

    override fun onPause() {
        super.onPause()
        // The list returns to its first row when the fragment pauses. This is skipped when the
        // adapter is empty, because position 0 does not exist then.
        if ((this.contactsAdapter.value as ContactsAdapter).itemCount > 0) {
            binding.contactsHomeList.scrollToPosition(0)
        }
    }
}
