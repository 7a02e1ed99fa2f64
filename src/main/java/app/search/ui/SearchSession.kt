package app.search.ui

import app.search.model.SearchResultType

/**
 * The global search's sections (ActionDispatcher kind 15 builds them from the grouped results):
 * each section is its header followed by its items. The wiki section shows only while [leaving]
 * is set.
 */
class SearchSession {

    /** A yes/no switch of the session. */
    class Flag(@Volatile var value: Boolean = false) {
        fun isTrue(): Boolean = value
    }

    /** The header of one section: its title, the count of all results of the type, and the type. */
    data class SectionHeader(val titleRes: Int, val count: Int, val type: SearchResultType)

    val leaving = Flag()

    companion object {
        @JvmStatic
        fun buildSection(titleRes: Int, count: Int, items: List<Any>, type: SearchResultType): List<Any> =
            if (items.isEmpty()) emptyList() else listOf<Any>(SectionHeader(titleRes, count, type)) + items
    }
}
