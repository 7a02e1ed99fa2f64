package extractor

/** media3's ExtractorOutput under its invented name. */
typealias ExtractorOutput = androidx.media3.extractor.ExtractorOutput

/** media3's TrackOutput under its invented name. */
typealias TrackOutput = androidx.media3.extractor.TrackOutput
