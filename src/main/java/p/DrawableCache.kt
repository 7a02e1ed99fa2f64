package p

/** AppCompat's ResourceManagerInternal (its drawable cache). */
typealias DrawableCache = androidx.appcompat.widget.ResourceManagerInternal
