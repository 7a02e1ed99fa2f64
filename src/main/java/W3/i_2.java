package W3;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;

/** media3's SubtitleParser.Factory with its methods under shrunk names: g supportsFormat, s getCueReplacementBehavior, u create. */
public interface i_2 extends SubtitleParser.Factory {
    boolean g(Format format);

    int s(Format format);

    SubtitleParser u(Format format);

    @Override
    default boolean supportsFormat(Format format) {
        return g(format);
    }

    @Override
    default int getCueReplacementBehavior(Format format) {
        return s(format);
    }

    @Override
    default SubtitleParser create(Format format) {
        return u(format);
    }
}
