/*
 * Builds one receive-model value on demand, picking it by the integer stored at construction. The
 * object is a Kotlin Function0, so code that accepts a no-argument function can hold it and call
 * invoke only when the value is needed; each call runs the switch again and calls the chosen
 * method anew. Most numbers return a companion serializer(), while a few call the model class's
 * own create, createList or createDefault instead.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.FirebasePayload;
import com.quaranix.messenger.android.io.model.receive.GlobalSearchGroupedResultResponse;
import com.quaranix.messenger.android.io.model.receive.HeroTeaser;
import com.quaranix.messenger.android.io.model.receive.LandingPage;
import com.quaranix.messenger.android.io.model.receive.Language;
import com.quaranix.messenger.android.io.model.receive.LanguageMapping;
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetSettingsResponse;
import com.quaranix.messenger.android.io.model.receive.LatestFilesResponse;
import com.quaranix.messenger.android.io.model.receive.LaunchpadContentResponse;
import com.quaranix.messenger.android.io.model.receive.LaunchpadFavoriteListResponse;
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.Localization;
import com.quaranix.messenger.android.io.model.receive.ManifestResponse;
import com.quaranix.messenger.android.io.model.receive.MediaWidgetSettingsResponse;
import com.quaranix.messenger.android.io.model.receive.MessageResponse;
import com.quaranix.messenger.android.io.model.receive.PageFeedResponse;
import com.quaranix.messenger.android.io.model.receive.PageItemResponse;
import com.quaranix.messenger.android.io.model.receive.PluginWidgetSettingsResponse;
import com.quaranix.messenger.android.io.model.receive.PollDataResponse;
import com.quaranix.messenger.android.io.model.receive.PollWidgetSettingsResponse;
import com.quaranix.messenger.android.io.model.receive.PreviewStatusContent;
import com.quaranix.messenger.android.io.model.receive.PreviewStatusResponse;
import com.quaranix.messenger.android.io.model.receive.RecommendedBlogArticleContentResponse;
import com.quaranix.messenger.android.io.model.receive.SavedBookmarksResponse;

/* Supplies the receive model serializers; classId selects which one. */
public final class ReceiveModelFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Chosen case number, fixed at construction; 0 to 28 name specific cases and every other int,
     * negative ones included, reaches the default branch.
     */
    public final int classId;

    public ReceiveModelFactory(int classId) {
        this.classId = classId;
    }

    /**
     * Returns Object, so the caller has to cast the result to the type it expects for that number;
     * the switch itself checks nothing about that expectation.
     */
    @Override
    public final Object invoke() {
        // Numbers are bound to models only through this switch, so inserting or reordering a case
        // changes what every existing number yields. Worked example: classId 13 returns
        // Localization.Companion.serializer(), while classId 12 returns Localization.create().
        switch (this.classId) {
            case 0:
                return FirebasePayload.create();
            case 1:
                return GlobalSearchGroupedResultResponse.Companion.serializer();
            case 2:
                return HeroTeaser.Companion.serializer();
            case 3:
                return LandingPage.Companion.serializer();
            case 4:
                return Language.Companion.serializer();
            case 5:
                return LanguageMapping.Companion.serializer();
            case 6:
                // Some models have two or more numbers: 6 and 7 both target
                // LatestBlogArticlesWidgetSettingsResponse, 17 and 18 PageFeedResponse, and 19 to
                // 22 PageItemResponse, each through a different call.
                return LatestBlogArticlesWidgetSettingsResponse.create();
            case 7:
                return LatestBlogArticlesWidgetSettingsResponse.Companion.serializer();
            case 8:
                return LatestFilesResponse.Companion.serializer();
            case 9:
                return LaunchpadContentResponse.Companion.serializer();
            case 10:
                return LaunchpadFavoriteListResponse.Companion.serializer();
            case 11:
                return LikeCountResponse.Companion.serializer();
            case 12:
                return Localization.create();
            case 13:
                return Localization.Companion.serializer();
            case 14:
                return ManifestResponse.Companion.serializer();
            case 15:
                return MediaWidgetSettingsResponse.Companion.serializer();
            case 16:
                return MessageResponse.Companion.serializer();
            case 17:
                return PageFeedResponse.Companion.serializer();
            case 18:
                return PageFeedResponse.create();
            case 19:
                return PageItemResponse.create();
            case 20:
                return PageItemResponse.Companion.serializer();
            case 21:
                return PageItemResponse.createList();
            case 22:
                return PageItemResponse.createDefault();
            case 23:
                return PluginWidgetSettingsResponse.Companion.serializer();
            case 24:
                return PollDataResponse.Companion.serializer();
            case 25:
                return PollWidgetSettingsResponse.Companion.serializer();
            case 26:
                return PreviewStatusContent.Companion.serializer();
            case 27:
                return PreviewStatusResponse.Companion.serializer();
            case 28:
                return RecommendedBlogArticleContentResponse.Companion.serializer();
            // Any classId outside 0 to 28, for example 29 or -1, ends here and yields the
            // SavedBookmarksResponse serializer instead of failing.
            default:
                return SavedBookmarksResponse.Companion.serializer();
        }
    }
}
