package E5

/** What kind 4 of app.filedetails.ViewCallbackFunction runs under a lock: its one step, h. */
fun interface c_2 {
    fun h()
}
