/*
 * Returns the LatestBlogArticleResponse serializer by reading the static field
 * LatestBlogArticleResponseSerializer.serializer each time it is called.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse;

import kotlinx.serialization.KSerializer;

public final class LatestBlogArticleResponseSerializers {
    public final KSerializer<LatestBlogArticleResponse> serializer() {
        return LatestBlogArticleResponseSerializer.serializer;
    }
}
