/*
 * Produces one of a fixed set of values from a single no-argument invoke, chosen by the index set
 * at construction. Indexes 0 to 17 call static create, createDefault or createWithOptions
 * factories on the send request models. Indexes 18 to 22 build FixedSize or RangeSize specs from
 * DensityUtils.dp values. Indexes 23 to 28 yield an empty LinkedHashMap, a Ktor
 * SaveBodyPluginConfig, kotlin Unit or a GMTDate. Any other index returns the current time in
 * milliseconds. Calls share no state; each call runs its case's code again.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.CreateChannelRequest;
import com.quaranix.messenger.android.io.model.send.CreateTimelinePostRequest;
import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest;
import com.quaranix.messenger.android.io.model.send.PostCommentRequest;
import com.quaranix.messenger.android.io.model.send.ReportItemRequest;
import com.quaranix.messenger.android.io.model.send.SendMessageRequest;
import com.quaranix.messenger.android.io.model.send.ShareItemRequest;
import com.quaranix.messenger.android.io.model.send.StoryChannel;
import com.quaranix.messenger.android.io.model.send.UpdateChannelRequest;
import com.quaranix.messenger.android.io.model.send.UpdateUserRequest;
import com.quaranix.messenger.android.io.model.send.UpdateUserRoleRequest;
import com.quaranix.messenger.android.io.model.send.WebPreviewsRequest;

import app.feed.domain.FeedProperties;

import app.util.DensityUtils;

import config.AppProperties;

import spacing.FixedSize;

import spacing.RangeSize;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.cache.HttpCacheEntryKt;
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;

public final class ClientSetupFactory implements de.a_2 {

    /**
     * Selects the case in invoke; it is final, so one instance always takes the same branch on
     * every call.
     */
    public final int index;

    public ClientSetupFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // For example, index 17 returns WebPreviewsRequest.create(), while 29, 100 or -1 all reach
        // the default branch.
        switch (this.index) {
            case 0:
                return CreateChannelRequest.createDefault();
            case 1:
                return CreateChannelRequest.create();
            case 2:
                return CreateTimelinePostRequest.createDefault();
            case 3:
                return CreateTimelinePostRequest.create();
            case 4:
                return CreateTimelinePostRequest.createWithOptions();
            case 5:
                return LatestBlogArticleListRequest.create();
            case 6:
                return LatestBlogArticleListRequest.createDefault();
            case 7:
                return PostCommentRequest.createDefault();
            case 8:
                return PostCommentRequest.create();
            case 9:
                return ReportItemRequest.create();
            case 10:
                return SendMessageRequest.create();
            case 11:
                return ShareItemRequest.create();
            case 12:
                return StoryChannel.create();
            case 13:
                return UpdateChannelRequest.create();
            case 14:
                return UpdateUserRequest.create();
            case 15:
                return UpdateUserRoleRequest.create();
            case 16:
                return WebPreviewsRequest.createDefault();
            case 17:
                return WebPreviewsRequest.create();
            // Cases 18 and 20 each build a FixedSize of dp(12) with 4, and case 22 uses 6 as the
            // second argument instead.
            case 18: {
                kotlin.reflect.KProperty[] props = AppProperties.PROPERTIES;
                return new FixedSize(DensityUtils.dp(12), 4);
            }
            case 19: {
                kotlin.reflect.KProperty[] props = AppProperties.PROPERTIES;
                return new RangeSize(DensityUtils.dp(8), DensityUtils.dp(16), false);
            }
            case 20:
                return new FixedSize(DensityUtils.dp(12), 4);
            case 21:
                // Unlike case 19, which passes dp(8) and dp(16), this RangeSize gets dp(0) as its
                // second value; both pass false last.
                return new RangeSize(DensityUtils.dp(8), DensityUtils.dp(0), false);
            case 22: {
                kotlin.reflect.KProperty[] props = FeedProperties.PROPERTIES;
                return new FixedSize(DensityUtils.dp(12), 6);
            }
            case 23:
                // A new empty map is allocated on every call, so two calls through this case never
                // hand out the same map.
                return new java.util.LinkedHashMap<>();
            case 24:
                return new io.ktor.client.plugins.SaveBodyPluginConfig();
            // Cases 25 to 27 all return the same kotlin Unit singleton.
            case 25:
                return kotlin.Unit.INSTANCE;
            case 26:
                return kotlin.Unit.INSTANCE;
            case 27:
                return kotlin.Unit.INSTANCE;
            case 28:
                // Passes a null timestamp to the Ktor GMTDate builder.
                return io.ktor.util.date.DateJvmKt.GMTDate(null);
            default:
                return io.ktor.util.date.DateJvmKt.getTimeMillis();
        }
    }
}
