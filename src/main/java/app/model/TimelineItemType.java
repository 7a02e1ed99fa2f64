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

    /** The enum serializer with the wire names, built by SerializerProvider case 9. */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(9));
}
