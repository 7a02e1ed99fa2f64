package apps

/** A screen listing apps: [appsAdapter] holds the listed apps. */
interface AppsFragment {
    val appsAdapter: AppsList

    /** The apps shown; [refresh] redraws the list after they change. */
    interface AppsList {
        val apps: MutableList<Any?>

        fun refresh()
    }
}
