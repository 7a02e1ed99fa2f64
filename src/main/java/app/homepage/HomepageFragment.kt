/*
 * Shows one homepage's widgets in a vertical RecyclerView built in code. onViewCreated sets a
 * WidgetAdapter made from the injected helpers, then loads the widgets for homepageId and assigns
 * them to the adapter, so the list stays empty until the load returns.
 */
package app.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import core.BaseFragment
import data.TranslationsRepository
import io.noties.markwon.Markwon
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import prefs.SharedPrefsStorage

/** One homepage's widgets (argument homepageId), each drawn by its holder. */
class HomepageFragment : BaseFragment() {

    @Inject lateinit var homepageWidgets: HomepageWidgets
    @Inject lateinit var api: CoyoApiInterface
    @Inject lateinit var markwon: Markwon
    @Inject lateinit var storage: SharedPrefsStorage
    @Inject lateinit var json: Json
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var translations: TranslationsRepository

    val homepageId: String? get() = arguments?.getString("homepageId")

    /**
     * Null until onViewCreated, and replaced each time the view is created again.
     */
    var adapter: WidgetAdapter? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also { it.layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val widgetAdapter = WidgetAdapter(this, markwon, storage, json, api, imageLoader, translations)
        adapter = widgetAdapter
        (view as RecyclerView).adapter = widgetAdapter
        // Without a homepageId nothing is loaded and the list stays empty.
        val id = homepageId ?: return
        // The view's lifecycle scope cancels the load when the view is destroyed, so a late result
        // is not assigned to that view's adapter.
        viewLifecycleOwner.lifecycleScope.launch { widgetAdapter.widgets = homepageWidgets.load(id) }
    }
}
