package tsreader

import androidx.media3.extractor.ts.TsPayloadReader

/** media3's TsPayloadReader.TrackIdGenerator, with its check that an id was generated. */
class TrackIdGenerator(private val generator: TsPayloadReader.TrackIdGenerator) {
    val trackId: Int get() = generator.trackId
    val formatId: String get() = generator.formatId

    fun generateNewId() = generator.generateNewId()

    /** Throws while no id was generated yet. */
    fun maybeThrowUninitialized() {
        generator.trackId
    }
}
