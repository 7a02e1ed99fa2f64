/*
 * Shows search results in a recycler list backed by pager, a paging differ that holds the current
 * items. The count and every item read go through pager. e turns an item's class into a layout id,
 * q inflates the matching row and wraps it in a holder, and o binds the item and attaches a click
 * action chosen by its class. The adapter starts with PREVENT, and allowScrollOnce swaps it for
 * ALLOW at most once, tracked by strategyApplied.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.m0_2
import app.R
import data.TranslationsRepository
import databinding.RowContactBinding
import databinding.RowContactLoadingBinding
import databinding.RowConversationBinding
import databinding.RowConversationLoadingBinding
import databinding.RowHeaderBinding
import databinding.RowPagingListButtonBinding
import databinding.RowPagingListIndicatorBinding
import databinding.RowRecentSearchesBinding
import diff.ItemDiffCallback
import holders.BindingViewHolder
import holders.PagingButtonViewHolder
import holders.RecentSearchesViewHolder
import holders.SearchViewHolder
import image.ImageLoader
import items.ContactItem
import items.ContactLoadingItem
import items.ConversationItem
import items.ConversationLoadingItem
import items.HeaderItem
import items.PagingButtonItem
import items.PagingIndicatorItem
import items.RecentSearchesItem
import items.ResultItem
import items.SecondaryHeaderItem
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import p.j_2
import q4.G1_2
import q4.t_2
import util.DataChangeObserver
import util.ViewClicks
import v4.I_2
import v4.J_2
import v4.k0_2

class SearchResultsAdapter(
    val translationsRepository: TranslationsRepository,
    val imageLoader: ImageLoader,
    val onClickShowAll: ShowAllClickListener,
    val onClickSearchResult: ContactMapper
) : J_2() {
    /**
     * Becomes true the first time allowScrollOnce passes ALLOW and is never reset here, so later
     * calls to that helper do nothing even if D returns to PREVENT.
     */
    var strategyApplied: Boolean = false

    /**
     * Compares items with DIFF_CALLBACK, and Main and Default are passed as its two dispatchers.
     */
    val pager = t_2(
        DIFF_CALLBACK,
        j_2(this, 27),
        Dispatchers.Main,
        Dispatchers.Default
    )

    /**
     * Kotlin runs this block in declaration order, after pager is built but before loadStateHolder
     * below is assigned.
     */
    init {
        super.y(I_2.PREVENT)
        w(DataChangeObserver(this, 4))
        val listener = G1_2(this)

        // The differ attaches its own load state listener on the first call and replays the
        // current state to it.
        pager.addLoadStateListener(listener)
    }

    /**
     * Each RecentSearchesViewHolder receives the instance that is current when q creates it, so
     * assigning a new holder here reaches only rows created afterwards.
     */
    var loadStateHolder: LoadStateHolder = LoadStateHolder()

    companion object {
        // A single instance in the companion, shared by every adapter and exposed to Java as a
        // static field.
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(1)

        /**
         * Lets the recycler view restore its state, unless the policy was already changed.
         * */
        @JvmStatic
        fun allowScrollOnce(adapter: SearchResultsAdapter) {
            // Example: the first call while D is PREVENT passes ALLOW and sets the flag. A second
            // call finds strategyApplied true and returns, as does any call once D is no longer
            // PREVENT.
            if (adapter.D == I_2.PREVENT
                && !adapter.strategyApplied
            ) {
                val strategy = I_2.ALLOW

                adapter.strategyApplied = true
                adapter.y(strategy)
            }
        }
    }

    /**
     * Returns -1 for every position, whatever the item.
     */
    override fun d(i: Int): Long =
        -1L

    /**
     * Returns the layout ids that q's branches match. Both header classes share row_header, and a
     * null or unlisted item falls to row_conversation.
     */
    override fun e(i: Int): Int {
        // The nullable cast lets a missing item through, and null matches none of the is checks.
        val item = getItem(i) as ResultItem?
        return when (item) {
            is ConversationItem -> R.layout.row_conversation
            is ContactItem -> R.layout.row_contact
            is RecentSearchesItem -> R.layout.row_recent_searches
            is PagingIndicatorItem -> R.layout.row_paging_list_indicator
            is HeaderItem -> R.layout.row_header
            is SecondaryHeaderItem -> R.layout.row_header
            is PagingButtonItem -> R.layout.row_paging_list_button
            is ContactLoadingItem -> R.layout.row_contact_loading
            is ConversationLoadingItem -> R.layout.row_conversation_loading
            else -> R.layout.row_conversation
        }
    }

    /**
     * Does nothing when the item is null or the holder is not a SearchViewHolder, and in that case
     * leaves whatever click listener the reused view already had.
     */
    override fun o(
        holder: k0_2,
        position: Int
    ) {
        val item = getItem(position) as ResultItem?

        if (item == null || holder !is SearchViewHolder) return

        val itemView = holder.e

        holder.bind(item)

        // Conversations, like the rows that are not results, go to the show-all listener, which
        // opens the chat.
        if (item is ConversationItem
            || item is RecentSearchesItem
            || item is PagingIndicatorItem
            || item is HeaderItem
            || item is SecondaryHeaderItem
            || item is ContactLoadingItem
            || item is ConversationLoadingItem
            || item is PagingButtonItem
        ) ViewClicks.setSafeOnClickListener(itemView, ItemClickAction(this, item, position))

        else if (item is ContactItem) {
            // Contacts get their own action, built with 0, this adapter and the item but no
            // position. Any other ResultItem subtype has its listener cleared, so a reused view
            // keeps no handler from an earlier row.
            ViewClicks.setSafeOnClickListener(itemView, ResultClickAction(0, this, item))
        }

        else itemView.setOnClickListener(null)
    }

    /**
     * Each branch inflates with attachToParent false, because the recycler view adds the holder's
     * view to parent itself. Contact and conversation rows get translationsRepository, and the
     * others get imageLoader.
     */
    override fun q(
        parent: ViewGroup,
        i: Int
    ): k0_2 {
        val layoutInflater = LayoutInflater.from(parent.context)
        val t = translationsRepository
        val l = imageLoader

        return when (i) {
            R.layout.row_paging_list_button -> {
                val view = RowPagingListButtonBinding
                    .inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                PagingButtonViewHolder(view, l)
            }
            R.layout.row_paging_list_indicator -> {
                val view = RowPagingListIndicatorBinding
                    .inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                BindingViewHolder(view, l)
            }
            R.layout.row_contact -> {
                val view = RowContactBinding
                    .inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                view.I(m0_2
                    .h(parent))
                BindingViewHolder(view, t)
            }
            R.layout.row_contact_loading -> {
                val view = RowContactLoadingBinding
                    .inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                BindingViewHolder(view, l)
            }
            R.layout.row_conversation_loading -> {
                val view = RowConversationLoadingBinding
                    .inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                BindingViewHolder(view, l)
            }
            R.layout.row_header -> {
                val view = RowHeaderBinding
                    .inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                BindingViewHolder(view, l)
            }
            R.layout.row_recent_searches -> {
                val view = RowRecentSearchesBinding
                    .inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                // This is the only holder given both imageLoader and translationsRepository,
                // together with the adapter's loadStateHolder at this moment.
                RecentSearchesViewHolder(
                    view,
                    l,
                    loadStateHolder,
                    t
                )
            }
            R.layout.row_conversation -> {
                val view = RowConversationBinding
                    .inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                view.I(m0_2
                    .h(parent))
                BindingViewHolder(view, t)
            }
            else -> {
                val view = RowContactBinding
                    .inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                BindingViewHolder(view, t)
            }
        }
    }

    /**
     * Reads an item from the current snapshot, or from the presenter when there is none; the
     * differ notes the position read, so pages near it load.
     * */
    fun getItem(position: Int): Any? = pager.getItem(position)

    /**
     * Taken from pager, the same object getItem reads from.
     */
    override fun c(): Int = pager.itemCount
}
