package g3

/** media3's CueGroup under its shrunk name. */
typealias c_2 = androidx.media3.common.text.CueGroup
