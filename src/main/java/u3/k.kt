package u3

/** media3 DefaultTrackSelector's TrackInfo.Factory (private to the library): e lists a group's track infos. */
interface k {
    fun e(rendererIndex: Int, group: e3.f0_2, support: IntArray): ta.b0_2
}
