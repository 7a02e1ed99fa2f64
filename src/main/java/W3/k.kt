package W3

/** media3's SubtitleParser under its shrunk name. */
typealias k = androidx.media3.extractor.text.SubtitleParser
