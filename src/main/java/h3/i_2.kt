package h3

/** media3's ListenerSet.Event under its shrunk name: invoke runs the event on one listener. */
interface i_2 {
    fun invoke(o: Any?)
}
