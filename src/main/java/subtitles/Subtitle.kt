package subtitles

/** media3's Subtitle as the cue list implements it (size = event time count). */
interface Subtitle {
    fun getNextEventTimeIndex(timeUs: Long): Int

    fun size(): Int

    fun getEventTime(index: Int): Long

    fun getCues(timeUs: Long): List<*>
}
