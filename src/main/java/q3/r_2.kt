package q3

/** media3 MediaCodecUtil's ScoreProvider (private to the library): b scores a decoder. */
interface r_2 {
    fun b(o: Any?): Int
}
