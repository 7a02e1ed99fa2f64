package app.effects

import androidx.fragment.app.Fragment

/** A pending change of [fragment]'s view to [finalState] (fragment's SpecialEffectsController.Operation). */
class Operation(val finalState: OperationState, val fragment: Fragment)
