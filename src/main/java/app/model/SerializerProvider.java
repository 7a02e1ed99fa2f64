/*
 * Factory that maps an integer selector to a serializer, dispatcher, UI helper or placeholder
 * value. For most cases invoke builds its result anew on every call, so a shared instance only
 * exists where the caller keeps the returned value. Serializer cases wrap element serializers in
 * list, set or map serializers, or build enum and singleton-object serializers. Other cases return
 * coroutine dispatchers, grid layout and spacing helpers, a counter or Unit.
 */
package app.model;

import androidx.recyclerview.widget.GridLayoutManager;

import communities.CommunitiesFragment;
import app.ui.decoration.GridSpacingItemDecoration;
import app.ui.decoration.SpacingItemDecoration;
import app.delegates.DelegateFactory;
import app.time.Timestamp;
import app.util.DensityUtils;
import com.quaranix.messenger.android.feature.onboard.weblogin.ScriptMessage;

import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity;
import com.quaranix.messenger.android.feature.comments.SubCommentsFragment;
import com.quaranix.messenger.android.feature.notificationsettings.NotificationSettingsActivity;
import com.quaranix.messenger.android.feature.onboard.weblogin.JsData;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Shared initializer; {@link #id} selects the value that {@link #invoke()} produces.
 * Some branches only read a static member so that its class gets initialized.
 */
public final class SerializerProvider implements Function0 {
    /**
     * Any value outside 0 to 28 falls to the default branch.
     */
    public final int id;
    /**
     * Set only by the activity constructor; the int constructor leaves it null.
     */
    private ChannelAttachmentsActivity activity;

    public SerializerProvider(int id) {
        this.id = id;
    }

    /**
     * Case 12: the attachment grid's layout manager for the activity.
     */
    public SerializerProvider(ChannelAttachmentsActivity channelAttachmentsActivity) {
        // Fixes the selector at 12, so invoke always builds the grid layout manager.
        this.id = 12;
        this.activity = channelAttachmentsActivity;
    }

    @Override
    public final Object invoke() {
        int selector = this.id;
        Unit unit = Unit.INSTANCE;
        switch (selector) {
            case 0:
                {
                    // Cases 0 and 1 both give a list of nullable strings, so null elements are
                    // accepted.
                    KSerializer nullable = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
                    return new ArrayListSerializer<>(nullable);
                }
            case 1:
                {
                    KSerializer nullable = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
                    return new ArrayListSerializer<>(nullable);
                }
            case 2:
                {
                    // Cases 2 and 7 both give a list of ElementSerializer elements.
                    ElementSerializer serializer = ElementSerializer.INSTANCE;
                    return new ArrayListSerializer<>(serializer);
                }
            case 3:
                // Returns the serializer held by the TimelineItemType companion rather than
                // building a new one.
                return TimelineItemType.Companion.serializer();
            case 4:
                {
                    // Cases 4, 5, 6 and 10 each wrap one element serializer in a fresh list
                    // serializer.
                    FileSerializerImpl serializer = FileSerializerImpl.INSTANCE;
                    return new ArrayListSerializer<>(serializer);
                }
            case 5:
                {
                    LinkPreviewSerializer serializer = LinkPreviewSerializer.INSTANCE;
                    return new ArrayListSerializer<>(serializer);
                }
            case 6:
                {
                    RecordSerializer serializer = RecordSerializer.INSTANCE;
                    return new ArrayListSerializer<>(serializer);
                }
            case 7:
                {
                    ElementSerializer serializer = ElementSerializer.INSTANCE;
                    return new ArrayListSerializer<>(serializer);
                }
            case 8:
                {
                    Object spaceCompanion = Space.Companion;
                    TextPair pair = new TextPair("", "");
                    TextPairHolder holder = new TextPairHolder(pair);
                    List list = CollectionsKt.emptyList();
                    TimelineItemTypeCompanion typeCompanion = TimelineItemType.Companion;
                    Timestamp.Companion.getClass();
                    Timestamp timestamp = Timestamp.DEFAULT;
                    // Default Space: an empty text pair, an empty list and the default timestamp.
                    return new Space(holder, list, timestamp);
                }
            case 9:
                // Serial names line up by position with TimelineItemType.values(); null entries
                // leave those constants under their own names, and no constant carries
                // annotations.
                return EnumsKt.createAnnotatedEnumSerializer("com.haiilo.mobile.shared.data.model.response.TimelineItemType",
                        TimelineItemType.values(),
                        new String[]{"post", "event", "workspace", "page", "wiki", "blog", "share", null, null, null,
                        "story-post", "insights-survey", "praise"},
                        new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null, null},
                        null);
            case 10:
                {
                    ImageInfoSerializer serializer = ImageInfoSerializer.INSTANCE;
                    return new ArrayListSerializer<>(serializer);
                }
            case 11:
                {
                    int classFlags = NotificationSettingsActivity.$stable;
                    return unit;
                }
            case 12:
                {
                    // Span count 3, with the activity stored by the activity constructor as
                    // context.
                    return new GridLayoutManager(activity, 3);
                }
            case 13:
                {
                    return new DelegateFactory();
                }
            case 14:
                // Cases 14 to 16 hand out the shared Main, Default and IO dispatchers.
                return Dispatchers.getMain();
            case 15:
                return Dispatchers.getDefault();
            case 16:
                return Dispatchers.getIO();
            case 17:
                // Cases 17 to 19 all return Unit.
                return Unit.INSTANCE;
            case 18:
                {
                    return unit;
                }
            case 19:
                {
                    return unit;
                }
            case 20:
                // A new counter starting at 0 on every call, never shared between callers.
                return new AtomicInteger(0);
            case 21:
                // Cases 21 and 22 delegate to JsData's own field serializers.
                return JsData.secondFieldSerializer();
            case 22:
                return JsData.firstFieldSerializer();
            case 23:
                {
                    StringSerializer serializer = StringSerializer.INSTANCE;
                    // Serializes a set of strings and decodes it into an insertion-ordered set.
                    return new LinkedHashSetSerializer<>(serializer);
                }
            case 24:
                {
                    ScriptMessage.OnContextLoaded onContextLoaded = ScriptMessage.OnContextLoaded.INSTANCE;
                    Annotation[] annotations = new Annotation[0];
                    // Serializer for a singleton object: decoding returns this exact instance, and
                    // no annotations are attached.
                    return new ObjectSerializer<>("com.quaranix.messenger.android.feature.onboard.weblogin.ScriptMessage.OnContextLoaded",
                            onContextLoaded, annotations);
                }
            case 25:
                {
                    StringSerializer serializer = StringSerializer.INSTANCE;
                    // Maps string keys to string values, decoded into an insertion-ordered map.
                    return new LinkedHashMapSerializer<>(serializer, serializer);
                }
            case 26:
                {
                    ScriptMessage.Unknown unknown = ScriptMessage.Unknown.INSTANCE;
                    Annotation[] annotations = new Annotation[0];
                    // Same singleton-object pattern as case 24, for ScriptMessage.Unknown.
                    return new ObjectSerializer<>("com.quaranix.messenger.android.feature.onboard.weblogin.ScriptMessage.Unknown",
                            unknown, annotations);
                }
            case 27:
                // Always throws, so any caller that reaches this selector fails at once.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 28:
                {
                    // Sixteen dp are converted through DensityUtils.dpToPx and passed with 4 to
                    // the grid decoration.
                    int spacing = DensityUtils.dpToPx(16);
                    return new GridSpacingItemDecoration(spacing, 4);
                }
            default:
                {
                    // Any unlisted selector lands here: 8 dp and 16 dp spacings, converted on each
                    // call, with false as the last argument.
                    int spacing = DensityUtils.dpToPx(8);
                    int largeSpacing = DensityUtils.dpToPx(16);
                    return new SpacingItemDecoration(spacing, largeSpacing, false);
                }
        }
    }
}
