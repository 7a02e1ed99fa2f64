/*
 * Returns the LatestBlogArticleListRequestSerializer INSTANCE whenever a kotlinx serializer for
 * LatestBlogArticleListRequest is needed.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest;

import kotlinx.serialization.KSerializer;

public final class LatestBlogArticleListRequestCompanion {
    public final KSerializer<LatestBlogArticleListRequest> serializer() {
        return LatestBlogArticleListRequestSerializer.INSTANCE;
    }

}
