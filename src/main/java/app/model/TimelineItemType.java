package app.model;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.EnumsKt;

/**
 * Kind of a timeline item. The JSON names are the lower-case ones of the serializer (post,
 * story-post, ...); the three without one keep their constant name.
 */
public enum TimelineItemType {
    POST,
    EVENT,
    COMMUNITY,
    PAGE,
    WIKI,
    BLOG,
    SHARE,
    FILE,
    USER,
    UNKNOWN,
    STORY_POST,
    INSIGHTS_SURVEY,
    PRAISE;

    public static final TimelineItemTypeCompanion Companion = new TimelineItemTypeCompanion();

    /**
     * The enum serializer with the wire names. Until SerializerProvider (whose case 9 builds the
     * same serializer) is in the build, it is built here.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () ->
            EnumsKt.createAnnotatedEnumSerializer("com.haiilo.mobile.shared.data.model.response.TimelineItemType",
                    values(),
                    new String[]{"post", "event", "workspace", "page", "wiki", "blog", "share", null, null, null,
                            "story-post", "insights-survey", "praise"},
                    new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null, null},
                    null));
}
