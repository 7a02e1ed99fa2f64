package app.effects

/** The visibility a fragment's view is brought to by an [Operation] (fragment's SpecialEffectsController). */
enum class OperationState { VISIBLE, INVISIBLE, GONE }
