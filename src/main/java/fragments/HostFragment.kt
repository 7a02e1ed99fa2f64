package fragments

/** The fragment that shows the widgets (the rich-text helper's host). */
typealias HostFragment = androidx.fragment.app.Fragment
