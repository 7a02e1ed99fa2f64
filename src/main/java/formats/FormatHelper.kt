package formats

import extractor.TrackOutput
import mediacommon.FormatBuilder

/** Hands the built format to a track output. */
object FormatHelper {
    fun applyFormat(builder: FormatBuilder, output: TrackOutput) {
        output.format(builder.build())
    }
}
