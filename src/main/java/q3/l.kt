package q3

/** media3's MediaCodecInfo under shrunk names: a the codec's name, h whether it runs without an output surface. */
class l(@JvmField val a: String, @JvmField val h: Boolean)
