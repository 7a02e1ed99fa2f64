package navigation

/**
 * Told when the user leaves a screen with the back key.
 */
fun interface NavigationHandler {
    fun onBack()
}
