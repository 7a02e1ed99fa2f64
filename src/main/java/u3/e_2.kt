package u3

/**
 * media3 DefaultTrackSelector's TrackInfo (private to the library): one track of a group, with the
 * renderer's support flags for it.
 */
class e_2(
    @JvmField val rendererIndex: Int,
    @JvmField val trackGroup: e3.f0_2,
    @JvmField val trackIndex: Int,
    @JvmField val parameters: h_2,
    @JvmField val formatSupport: Int,
) {
    @JvmField
    val format: androidx.media3.common.Format = trackGroup.getFormat(trackIndex)
}
