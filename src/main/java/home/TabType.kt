package home

/** The home screen's bottom tabs; index is the tab's menu item id. */
enum class TabType(val index: Int) {
    FEEDS(100),
    CHANNELS(101),
    GLOBAL_SEARCH(102),
    CONTACTS(103),
    MORE(104),
    TIMELINE(105),
    HOME(106),
}
