/*
 * Returns the LatestBlogArticlesWidgetSettingsResponse serializer by reading the static field
 * LatestBlogArticlesWidgetSettingsResponseSerializer.serializer each time it is called, doing
 * nothing else at all.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetSettingsResponse;

import kotlinx.serialization.KSerializer;

public final class LatestBlogArticlesWidgetSettingsResponseSerializers {
    public final KSerializer<LatestBlogArticlesWidgetSettingsResponse> serializer() {
        return LatestBlogArticlesWidgetSettingsResponseSerializer.serializer;
    }
}
