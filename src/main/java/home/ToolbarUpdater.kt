package home

import android.view.View
import androidx.lifecycle.Observer
import com.quaranix.messenger.android.databinding.ActivityHomeBinding

/**
 * Applies the search state to the home toolbar. Kinds: 0 search text as title, 1 search query as
 * the title's description, 2 the number of selected contacts as title, 3 the hint, 4 an action
 * toolbar bound over the home toolbar hides it.
 */
class ToolbarUpdater(private val binding: ActivityHomeBinding, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val title = binding.titleView
        when (kind) {
            0 -> (value as String?)?.let { title.text = it }
            1 -> (value as String?)?.let { title.contentDescription = it }
            2 -> (value as List<*>?)?.takeIf { it.isNotEmpty() }?.let { title.text = it.size.toString() }
            3 -> title.hint = value as String?
            else -> binding.toolbarView.visibility = if (value == true) View.GONE else View.VISIBLE
        }
    }
}
