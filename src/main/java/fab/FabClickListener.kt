package fab

/** A home page that acts on the home screen's floating action button. */
interface FabClickListener {
    fun onFabClicked()
}
