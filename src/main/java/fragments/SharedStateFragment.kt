package fragments

/** A fragment that shares its state with its activity (requireActivity in SwitchingAction 6-8). */
typealias SharedStateFragment = androidx.fragment.app.Fragment
