package app.search.ui

import android.content.SharedPreferences

/** The recent searches, kept in the app's preferences under "recent_searches". */
class RecentSearchesRepository(val preferences: Preferences) {

    fun loadRecentSearches(): Set<String> =
        preferences.sharedPreferences.getStringSet("recent_searches", null).orEmpty()

    /** SharedPreferences under shrunk names: [v] and [u] write a set and a string, [Edit.D] applies. */
    class Preferences(val sharedPreferences: SharedPreferences) {
        fun v(key: String, values: Set<String>) = Edit(sharedPreferences.edit().putStringSet(key, values))

        fun u(key: String, value: String) = Edit(sharedPreferences.edit().putString(key, value))

        class Edit(private val editor: SharedPreferences.Editor) {
            fun D() = editor.apply()
        }
    }
}
