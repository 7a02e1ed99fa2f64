/*
 * Shows the languages as single-choice rows and tracks which one is picked. submit takes the pick
 * from the list's selected flag, and a tap replaces it and tells the listener. Each change redraws
 * all rows, so only the row whose tag matches the pick stays checked.
 */
package settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** The language list: one checkable row per language; the tapped one becomes [selectedLanguage]. */
class LanguageAdapter(
    private var languages: List<Language>,
    private val listener: LanguageListener,
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    /**
     * Starts with no rows and no pick until submit is called.
     */
    constructor(listener: LanguageListener) : this(emptyList(), listener)

    var selectedLanguage: Language? = null
        private set

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    fun submit(list: List<Language>) {
        languages = list
        /**
         * Null when no entry is flagged. A tap made before this call is lost, because this call
         * replaces the pick.
         */
        selectedLanguage = list.firstOrNull { it.selected }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = languages[position]
        holder.view.text = language.name
        // Compared by tag, so a new Language object with the same tag stays checked.
        holder.view.isChecked = language.tag == selectedLanguage?.tag
        holder.view.setOnClickListener {
            selectedLanguage = language
            listener.onLanguageClicked(language)
            // Rebinds every row so that the row checked before is unchecked.
            notifyDataSetChanged()
        }
    }
}
