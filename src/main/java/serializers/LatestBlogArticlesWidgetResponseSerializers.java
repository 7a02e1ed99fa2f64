/*
 * Returns the LatestBlogArticlesWidgetResponse serializer by reading the static field
 * LatestBlogArticlesWidgetResponseSerializer.serializer each time it is called, with no other
 * work.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetResponse;

import kotlinx.serialization.KSerializer;

public final class LatestBlogArticlesWidgetResponseSerializers {
    public final KSerializer<LatestBlogArticlesWidgetResponse> serializer() {
        return LatestBlogArticlesWidgetResponseSerializer.serializer;
    }
}
