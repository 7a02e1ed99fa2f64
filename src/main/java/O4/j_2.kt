package O4

/** media3 MediaCodecUtil's ScoreProvider (private to the library): b scores a decoder. */
interface j_2 {
    fun b(o: Any?): Int
}
