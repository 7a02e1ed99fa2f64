package e3

/** media3's TrackGroup under its shrunk name. */
typealias f0_2 = androidx.media3.common.TrackGroup
