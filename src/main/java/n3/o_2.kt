package n3

/** media3's LoudnessCodecController (newer than the served media3 1.4.1): it keeps a codec's loudness parameters; none of its members is called here. */
class o_2
