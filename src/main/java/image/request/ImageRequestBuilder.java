/*
 * Gathers the settings for a coil ImageRequest and turns them into one in build. A constructor
 * fills the fields, either with plain starting values or copied from an existing request. build
 * resolves each unset value in a fixed order, while bitmap config, transition factory, cache
 * policies and dispatchers always come from defaults, and hands everything to coil's
 * ImageRequest.Builder.
 */
package image.request;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineDispatcher;

import coil.decode.Decoder;
import coil.request.CachePolicy;
import coil.request.DefaultRequestOptions;
import coil.request.DefinedRequestOptions;
import coil.request.GlobalLifecycle;
import coil.request.ImageRequest;
import coil.request.NullRequestData;
import coil.request.Parameters;
import coil.request.Tags;
import coil.size.DisplaySizeResolver;
import coil.size.Precision;
import coil.size.Scale;
import coil.size.SizeResolver;
import coil.size.ViewSizeResolver;
import coil.target.Target;
import coil.transition.Transition;

import okhttp3.Headers;

/**
 * Builds coil ImageRequests. Fields left null here fall back to the values in defaults when build runs.
 */
public final class ImageRequestBuilder {

    /**
     * Used to find the lifecycle, to build the default DisplaySizeResolver and to start coil's
     * builder.
     */
    public final Context context;
    /**
     * Source of bitmap config, transition factory, cache policies and dispatchers, and of
     * precision when none is set.
     */
    public DefaultRequestOptions defaults;
    public Object data;
    /**
     * A null target is passed to coil unchanged, unlike null data.
     */
    public Target target;
    public Precision precision;
    public Decoder.Factory decoderFactory;
    /**
     * Final, as are headers, parameters and both allow flags, so only a constructor sets them.
     */
    public final List transformations;
    public final Headers.Builder headers;
    public final Map parameters;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public Map<Class<?>, Object> tags;
    public SizeResolver sizeResolver;
    public Scale scale;
    public Lifecycle lifecycle;
    /**
     * Carried over from a copied request only when it shares this context; see the second
     * constructor.
     */
    public SizeResolver resolvedSizeResolver;
    public Scale resolvedScale;

    /**
     * Starts with fresh default options, no data or target, no transformations and both allow
     * flags true; every other field stays null for build to fill.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = new DefaultRequestOptions();
        this.data = null;
        this.target = null;
        this.precision = null;
        this.decoderFactory = null;
        this.transformations = CollectionsKt.emptyList();
        this.headers = null;
        this.parameters = null;
        this.allowHardware = true;
        this.allowRgb565 = true;
        this.tags = null;
        this.sizeResolver = null;
        this.scale = null;
        this.lifecycle = null;
        this.resolvedSizeResolver = null;
        this.resolvedScale = null;
    }

    /**
     * Copies a request for editing. Precision, size resolver and scale come from the request's
     * defined (explicitly set) values, so defaults are applied again on build.
     */
    public ImageRequestBuilder(ImageRequest request, Context context) {
        this.context = context;
        this.defaults = request.getDefaults();
        this.data = request.getData();
        this.target = request.getTarget();
        DefinedRequestOptions defined = request.getDefined();
        this.precision = defined.getPrecision();
        this.decoderFactory = request.getDecoderFactory();
        this.transformations = request.getTransformations();
        // newBuilder copies the headers into a new builder, leaving the request's Headers as they
        // were.
        this.headers = request.getHeaders().newBuilder();
        // A new mutable map, so edits here leave the request's parameters unchanged.
        this.parameters = MapsKt.toMutableMap(request.getParameters().values());
        this.allowHardware = request.getAllowHardware();
        this.allowRgb565 = request.getAllowRgb565();
        Tags requestTags = request.getTags();
        // A LinkedHashMap copy keeps the tags' order and leaves the request's Tags unchanged.
        this.tags = new LinkedHashMap<>(requestTags.asMap());
        this.sizeResolver = defined.getSizeResolver();
        this.scale = defined.getScale();
        // Compared by reference: only the same Context object carries the resolved lifecycle, size
        // resolver and scale. Copying an Activity's request with its application context sets all
        // three to null, so build finds them again from the new context.
        if (request.getContext() == context) {
            this.lifecycle = request.getLifecycle();
            this.resolvedSizeResolver = request.getSizeResolver();
            this.resolvedScale = request.getScale();
        } else {
            this.lifecycle = null;
            this.resolvedSizeResolver = null;
            this.resolvedScale = null;
        }
    }

    public final ImageRequest build() {
        Object currentData = this.data;
        // Null data is replaced by NullRequestData, so the request never carries null data.
        Object requestData = currentData == null ? NullRequestData.INSTANCE : currentData;
        Target currentTarget = this.target;
        DefaultRequestOptions currentDefaults = this.defaults;
        // No field here sets bitmap config, so it always comes from defaults, as the transition
        // factory does below.
        Bitmap.Config bitmapConfig = currentDefaults.getBitmapConfig();
        Precision currentPrecision = this.precision;
        // An unset precision falls back to the defaults' precision.
        Precision resolvedPrecision = currentPrecision == null ? currentDefaults.getPrecision() : currentPrecision;
        Decoder.Factory currentDecoderFactory = this.decoderFactory;
        Transition.Factory transitionFactory = currentDefaults.getTransitionFactory();
        Headers.Builder headersBuilder = this.headers;
        Headers builtHeaders;
        // Only the copying constructor makes a headers builder; the plain one leaves it null.
        if (headersBuilder != null) {
            builtHeaders = headersBuilder.build();
        } else {
            builtHeaders = null;
        }
        // No headers builder gives empty headers.
        if (builtHeaders == null) {
            builtHeaders = Headers.of();
        }
        Map currentParameters = this.parameters;
        Parameters.Builder builtParameters;
        if (currentParameters != null) {
            builtParameters = new Parameters.Builder();
            // Each entry is copied with set; a key that is not a String throws ClassCastException.
            for (Object entry : currentParameters.entrySet()) {
                Map.Entry parameter = (Map.Entry) entry;
                builtParameters.set((String) parameter.getKey(), parameter.getValue());
            }
        } else {
            builtParameters = null;
        }
        // Absent parameters become the shared Parameters.EMPTY.
        Parameters resolvedParameters = builtParameters == null ? Parameters.EMPTY : builtParameters.build();
        // Cache policies and the four dispatchers are read from defaults with no field to override
        // them.
        DefaultRequestOptions dispatcherDefaults = this.defaults;
        CachePolicy memoryPolicy = dispatcherDefaults.getMemoryCachePolicy();
        CachePolicy diskPolicy = dispatcherDefaults.getDiskCachePolicy();
        CachePolicy networkPolicy = dispatcherDefaults.getNetworkCachePolicy();
        CoroutineDispatcher interceptorDispatcher = dispatcherDefaults.getInterceptorDispatcher();
        CoroutineDispatcher fetchDispatcher = dispatcherDefaults.getFetcherDispatcher();
        CoroutineDispatcher decodeDispatcher = dispatcherDefaults.getDecoderDispatcher();
        CoroutineDispatcher transformDispatcher = dispatcherDefaults.getTransformationDispatcher();
        Lifecycle resolvedLifecycle = this.lifecycle;
        Context currentContext = this.context;
        // Skipped when a lifecycle was carried over from a request with the same context.
        if (resolvedLifecycle == null) {
            // Walk the context wrappers to the nearest lifecycle owner.
            Context context = currentContext;
            while (true) {
                // Example: a ContextWrapper around an Activity that is a LifecycleOwner is not an
                // owner itself, so the loop steps to its base context, finds the owner on the
                // second pass and takes its lifecycle.
                if (context instanceof LifecycleOwner) {
                    resolvedLifecycle = ((LifecycleOwner) context).getLifecycle();
                } else {
                    if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }
                    // A context that is neither an owner nor a wrapper, a null base context
                    // included, ends the walk with no lifecycle.
                    resolvedLifecycle = null;
                }
                // The wrapper chain held no lifecycle owner, so GlobalLifecycle is used. The request's
                // lifecycle is never null.
                if (resolvedLifecycle == null) {
                    resolvedLifecycle = GlobalLifecycle.INSTANCE;
                }
                break;
            }
        }
        SizeResolver currentSizeResolver = this.sizeResolver;
        SizeResolver finalSizeResolver;
        // Order: explicit resolver, then the carried-over resolved one, then a new DisplaySizeResolver built
        // from the context.
        if (currentSizeResolver == null) {
            SizeResolver savedSizeResolver = this.resolvedSizeResolver;
            // A new DisplaySizeResolver is made on each build that has no resolver set or carried
            // over.
            finalSizeResolver = savedSizeResolver == null ? new DisplaySizeResolver(currentContext) : savedSizeResolver;
        } else {
            finalSizeResolver = currentSizeResolver;
        }
        Scale finalScale = this.scale;
        // Scale order: explicit, then carried over, then FIT, except that an explicitly set
        // ViewSizeResolver leaves it null. The test looks at the sizeResolver field, not at
        // finalSizeResolver.
        if (finalScale == null) {
            finalScale = this.resolvedScale;
            if (finalScale == null && !(currentSizeResolver instanceof ViewSizeResolver)) {
                finalScale = Scale.FIT;
            }
        }
        Map<Class<?>, Object> currentTags = this.tags;
        Tags builtTags;
        if (currentTags != null) {
            // Tags.from turns the map into coil's Tags; null tags skip this.
            builtTags = Tags.from(currentTags);
        } else {
            builtTags = null;
        }
        // Absent tags become the shared Tags.EMPTY.
        Tags resolvedTags = builtTags == null ? Tags.EMPTY : builtTags;
        // The request is made through coil's public builder, which records the values set here as
        // the request's defined options and keeps finalDefaults for a later copy.
        DefaultRequestOptions finalDefaults = this.defaults;
        ImageRequest.Builder builder = new ImageRequest.Builder(currentContext).defaults(finalDefaults).data(requestData).target(currentTarget)
                .bitmapConfig(bitmapConfig).precision(resolvedPrecision).decoderFactory(currentDecoderFactory)
                .transformations(this.transformations).transitionFactory(transitionFactory).headers(builtHeaders)
                .parameters(resolvedParameters).allowHardware(this.allowHardware).allowRgb565(this.allowRgb565)
                .memoryCachePolicy(memoryPolicy).diskCachePolicy(diskPolicy).networkCachePolicy(networkPolicy)
                .interceptorDispatcher(interceptorDispatcher).fetcherDispatcher(fetchDispatcher)
                .decoderDispatcher(decodeDispatcher).transformationDispatcher(transformDispatcher)
                .lifecycle(resolvedLifecycle).size(finalSizeResolver).tags(resolvedTags);
        // A view's size resolver with no scale set: coil works the scale out from the view.
        if (finalScale != null) {
            builder.scale(finalScale);
        }
        return builder.build();
    }
}
