package comparators

import androidx.media3.extractor.text.webvtt.WebvttCueInfo

/** Orders WebVTT cues by start time (kind 10). */
class KindComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        (a as WebvttCueInfo).startTimeUs.compareTo((b as WebvttCueInfo).startTimeUs)
}
