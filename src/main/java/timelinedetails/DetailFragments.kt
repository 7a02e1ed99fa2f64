/*
 * Shows a timeline item's author and text in the details screen's content layout. It takes them
 * from the activity's TimelineViewModel. The kind-specific fragments are this same view under
 * other class names.
 */
package timelinedetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.di.AppGraph

/**
 * The content part of the details screen: the item's author and text, from the screen's
 * [TimelineViewModel]. Each kind of item has its own fragment over this one.
 */
open class GenericDetailFragment : Fragment() {

    /**
     * The view model is scoped to the activity, so every detail fragment of the screen shares the
     * TimelineViewModel that loads the item.
     */
    private val viewModel: TimelineViewModel by activityViewModels { AppGraph.viewModelFactory(null) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(com.quaranix.messenger.android.R.layout.timeline_detail_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Updates on each new state while the view lives; a state without a detail (still loading)
        // leaves the text as it was.
        viewModel.timelineViewState.observe(viewLifecycleOwner) { state ->
            val item = state.detail?.timelineItem ?: return@observe
            // A missing name or text shows as empty; both views must exist in the layout, or
            // findViewById with !! throws.
            view.findViewById<TextView>(com.quaranix.messenger.android.R.id.timeline_detail_author)!!.text = item.authorName.orEmpty()
            view.findViewById<TextView>(com.quaranix.messenger.android.R.id.timeline_detail_text)!!.text = item.text.orEmpty()
        }
    }
}

/**
 * Each kind-specific fragment shows the same author and text as the base.
 */
class PostDetailFragment : GenericDetailFragment()

class ContainerDetailFragment : GenericDetailFragment()

class EventDetailFragment : GenericDetailFragment()

class WikiDetailFragment : GenericDetailFragment()

class StoryPostDetailFragment : GenericDetailFragment()
