package base

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraph
import app.ui.viewmodel.ActivityInjector
import com.quaranix.messenger.android.R
import paging.PagedListState

/**
 * A screen showing one paged list: [variant] picks its layout; the app's graph fills its @Inject
 * fields and builds [viewModel]; each state of the view model's list goes to [onPagedListState].
 */
abstract class BaseListActivity(variant: Int) : InsertionAdapter(layoutFor(variant)) {

    abstract val adapter: RecyclerView.Adapter<*>

    abstract val viewModel: ViewModel

    init {
        addInjectionListener(ActivityInjector(this, variant))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppGraph.viewModelFactory(super.defaultViewModelProviderFactory)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        (viewModel as? PagedListStateOwner)?.pagedListState?.observe(this) { onPagedListState(it) }
    }

    open fun onPagedListState(pagedListState: PagedListState) = Unit

    /** A view model whose paged list reports its state. */
    interface PagedListStateOwner {
        val pagedListState: LiveData<PagedListState>
    }

    companion object {
        /** The layout of each variant: 1 the channel details. */
        fun layoutFor(variant: Int): Int = when (variant) {
            1 -> R.layout.activity_channel_details
            else -> 0
        }
    }
}
