package home

import core.BaseFragment

/** One bottom tab: its type, its icon and, once created, its fragment. */
class TabItem(val type: TabType, val iconResId: Int) {
    var fragment: BaseFragment? = null
}
