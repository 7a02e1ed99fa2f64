package e3

/** media3's Format under its shrunk name. */
typealias p_2 = androidx.media3.common.Format
