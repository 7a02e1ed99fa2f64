package Q5;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import java.io.IOException;

/** Glide's video decoder media initializer (package-private in Glide): points an extractor or a retriever at a source. */
public interface G_2 {
    void p(MediaExtractor mediaExtractor, Object source) throws IOException;

    void v(MediaMetadataRetriever mediaMetadataRetriever, Object source);
}
