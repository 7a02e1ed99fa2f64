package webvtt

/** media3's WebvttCueInfo under its invented name. */
typealias CueInfo = androidx.media3.extractor.text.webvtt.WebvttCueInfo
