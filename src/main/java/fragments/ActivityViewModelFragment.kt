package fragments

/** A fragment that takes its view model from its activity (requireActivity in SwitchingAction 6-8). */
typealias ActivityViewModelFragment = androidx.fragment.app.Fragment
