/*
 * Produces one web socket or widget model value on request, chosen by the number given to the
 * constructor. As a Kotlin Function0 it can be stored and invoked later; every invoke call
 * re-enters the switch and calls the selected method again. Numbers 0 to 23 call create,
 * createDefault or createList on nested WebSocketResponse types, numbers 24 to 28 return companion
 * serializers, and anything else returns the AnalyticsPayloadRequest serializer.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse;
import com.quaranix.messenger.android.io.model.receive.WebSocketTimelineItemCreatedResponse;
import com.quaranix.messenger.android.io.model.receive.WidgetLayoutResponse;
import com.quaranix.messenger.android.io.model.receive.WidgetLayoutSettingsResponse;
import com.quaranix.messenger.android.io.model.receive.WidgetRowResponse;
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse;
import com.quaranix.messenger.android.io.model.send.AnalyticsPayloadRequest;

/* Supplies the web socket and widget model serializers; classId selects which one. */
public final class WebSocketModelFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Set once by the constructor; only 0 to 28 pick a named case, and all other values go to the
     * default.
     */
    public final int classId;

    public WebSocketModelFactory(int classId) {
        this.classId = classId;
    }

    /**
     * Result type is Object, so callers cast it to whatever their number is known to produce.
     */
    @Override
    public final Object invoke() {
        // Most nested types take two adjacent numbers, one for create and one for createDefault,
        // but the order within each pair varies: Deleted uses 1 for createDefault and 2 for
        // create, while Reported uses 3 for create and 4 for createDefault.
        switch (this.classId) {
            case 0:
                return WebSocketResponse.CommentWebSocketResponse.Created.createDefault();
            case 1:
                return WebSocketResponse.CommentWebSocketResponse.Deleted.createDefault();
            case 2:
                return WebSocketResponse.CommentWebSocketResponse.Deleted.create();
            case 3:
                return WebSocketResponse.CommentWebSocketResponse.Reported.create();
            case 4:
                return WebSocketResponse.CommentWebSocketResponse.Reported.createDefault();
            case 5:
                return WebSocketResponse.CommentWebSocketResponse.Updated.createDefault();
            case 6:
                return WebSocketResponse.CommentWebSocketResponse.Updated.create();
            case 7:
                return WebSocketResponse.FileLikeWebSocketResponse.LikeResponse.create();
            case 8:
                return WebSocketResponse.FileLikeWebSocketResponse.LikeResponse.createDefault();
            case 9:
                return WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated.createDefault();
            case 10:
                return WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated.create();
            case 11:
                return WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse.createDefault();
            case 12:
                return WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse.create();
            case 13:
                return WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse.createDefault();
            case 14:
                return WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse.create();
            case 15:
                return WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared.create();
            case 16:
                return WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared.createDefault();
            case 17:
                return WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse.create();
            case 18:
                return WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse.createDefault();
            case 19:
                return WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse.create();
            case 20:
                return WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse.createDefault();
            case 21:
                return WebSocketResponse.TimelinePollWebSocketResponse.Updated.createDefault();
            case 22:
                return WebSocketResponse.TimelinePollWebSocketResponse.Updated.create();
            case 23:
                // TimelinePollWebSocketResponse.Updated is the only type here with three numbers,
                // 21, 22 and 23, the last going through createList.
                return WebSocketResponse.TimelinePollWebSocketResponse.Updated.createList();
            case 24:
                return WebSocketTimelineItemCreatedResponse.Companion.serializer();
            case 25:
                return WidgetLayoutResponse.Companion.serializer();
            case 26:
                return WidgetLayoutSettingsResponse.Companion.serializer();
            case 27:
                return WidgetRowResponse.Companion.serializer();
            case 28:
                return WikiArticleResponse.Companion.serializer();
            // Reached for any classId other than 0 to 28, such as 29 or -5, so a wrong number
            // yields the AnalyticsPayloadRequest serializer rather than an error.
            default:
                return AnalyticsPayloadRequest.Companion.serializer();
        }
    }
}
