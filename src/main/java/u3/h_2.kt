package u3

/** media3's DefaultTrackSelector.Parameters under its shrunk name. */
typealias h_2 = androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters
