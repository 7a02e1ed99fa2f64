package v4

/** Adapters shown one after another in one list. */
typealias CompositeAdapter = androidx.recyclerview.widget.ConcatAdapter
