package settings

import androidx.fragment.app.Fragment

/** A settings screen whose model loads its entries again on a pull to refresh. */
abstract class SettingsFragment : Fragment() {
    fun interface Model {
        fun reload(force: Boolean)
    }

    abstract fun getSettingsModel(): Model
}
