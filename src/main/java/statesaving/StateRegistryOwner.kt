package statesaving

/** androidx.savedstate's SavedStateRegistryOwner. */
typealias StateRegistryOwner = androidx.savedstate.SavedStateRegistryOwner
