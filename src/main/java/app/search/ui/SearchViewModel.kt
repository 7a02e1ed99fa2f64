package app.search.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import image.ImageLoader
import kotlinx.coroutines.flow.MutableStateFlow
import app.globalsearch.SearchTranslations
import app.search.SearchCategory

/**
 * The search screen: a row of category chips (everything first) above the results, grouped by
 * category or filtered to the chosen one. Its screen and view model are the subclass's.
 */
abstract class SearchViewModel : base.BaseFragment() {

    /** The views the screen fills: the row the chips go into. */
    class Binding(val categoriesContainer: ViewGroup)

    /** What the screen reads from its view model. */
    interface Model {
        val featureToggles: FeatureToggles
        val searchResults: LiveData<*>

        /** Where the recent searches are kept, and the lists the screen shows of them. */
        val repository: RecentSearchesRepository
        val recentSearches: MutableStateFlow<Set<String>>
        val recentViewedSearches: MutableStateFlow<List<String>>

        /** The recently viewed results, one a line under "recent_viewed_searches". */
        fun loadRecentViewedSearches(): List<String> =
            repository.preferences.sharedPreferences.getString("recent_viewed_searches", "").orEmpty()
                .split('\n').filter { it.isNotEmpty() }
    }

    fun interface FeatureToggles {
        fun isUserSearchEnabled(): Boolean
    }

    /** A results list with the texts it shows. */
    class ResultsAdapter {
        var translations: SearchTranslations? = null
        var items: List<*> = emptyList<Any?>()
    }

    abstract val binding: Binding
    abstract val viewModel: Model

    val groupedResultAdapter = ResultsAdapter()
    val filteredResultsAdapter = ResultsAdapter()

    val imageLoader: ImageLoader by lazy { app.di.AppGraph.get(ImageLoader::class.java) }

    /** Shows the recent searches while no results are listed ([force]: replace what is listed). */
    fun refreshRecentSearches(force: Boolean) {
        if (force || groupedResultAdapter.items.isEmpty())
            groupedResultAdapter.items = viewModel.recentSearches.value.toList() + viewModel.recentViewedSearches.value
    }

    /** The chosen category. */
    var selectedCategory: SearchCategory = SearchCategory.EVERYTHING

    /** The icon of a category's chip (null: everything). */
    fun categoryIcon(category: SearchCategory?): Int? = when (category) {
        null, SearchCategory.EVERYTHING -> android.R.drawable.ic_menu_search
        SearchCategory.ALBUM -> android.R.drawable.ic_menu_gallery
        SearchCategory.CHAT -> android.R.drawable.ic_dialog_email
        SearchCategory.EVENTS -> android.R.drawable.ic_menu_my_calendar
        SearchCategory.FILES -> android.R.drawable.ic_menu_save
        SearchCategory.POINTS_OF_INTEREST -> android.R.drawable.ic_menu_mapmode
        SearchCategory.SHOP -> android.R.drawable.ic_menu_add
        SearchCategory.TASKS -> android.R.drawable.ic_menu_agenda
        SearchCategory.USER -> android.R.drawable.ic_menu_myplaces
    }

    /** Adds a category's chip; tapping it chooses the category. */
    fun addCategory(icon: Int?, title: String, category: SearchCategory, selected: Boolean) {
        val chip = TextView(requireContext())
        chip.text = title
        chip.tag = category
        chip.setCompoundDrawablesWithIntrinsicBounds(icon ?: 0, 0, 0, 0)
        chip.isSelected = selected
        if (selected) selectedCategory = category
        chip.setOnClickListener {
            selectedCategory = category
            val row = binding.categoriesContainer
            for (i in 0 until row.childCount) row.getChildAt(i).isSelected = row.getChildAt(i) === chip
        }
        binding.categoriesContainer.addView(chip)
    }
}
