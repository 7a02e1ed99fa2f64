package fragments

/** A fragment that is bound to its host activity (requireActivity in SwitchingAction 6-8). */
typealias HostBoundFragment = androidx.fragment.app.Fragment
