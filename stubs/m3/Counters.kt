package m3

// Stand-in for a media3 internal pair (CallbackAdapter kind 7: an origin and the counters a source
// adds to); its library class is not known.

/** Counters that sources add their counts to. */
class h_2 {
    @JvmField var y: Long = 0L
    @JvmField var z: Long = 0L
}

/** The origin a source's counts come from. */
class a_2
