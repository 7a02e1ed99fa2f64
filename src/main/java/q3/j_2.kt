package q3

/** media3's MediaCodecAdapter: a started codec (no member of it is called here). */
interface j_2
