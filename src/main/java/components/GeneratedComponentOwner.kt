package components

/**
 * Hilt's GeneratedComponentManager: an owner that hands out the component (here the app's graph)
 * that injects it.
 */
interface GeneratedComponentOwner {
    fun generatedComponent(): Any
}
