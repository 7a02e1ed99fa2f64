package image.request;

import G.A0_2;

import Wf.u_2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

import image.request.b_2;
import image.request.c_2;
import image.request.d_2;
import image.request.g_2;
import image.request.i_2;
import image.request.k;
import image.request.n_2;
import image.request.q_2;

/**
 * Builds i_2 requests. Fields left null here fall back to the values in defaults when build runs.
 */
public final class ImageRequestBuilder {

    public final Context context;
    public c_2 defaults;
    public Object data;
    public B5.a_2 target;
    public A5.d_2 precision;
    public r5.h_2 decoderFactory;
    public final List transformations;
    public final A0_2 headers;
    public final Map parameters;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public Pc.e_2 tags;
    public A5.h_2 sizeResolver;
    public A5.f_2 scale;
    public Lifecycle lifecycle;
    public A5.h_2 resolvedSizeResolver;
    public A5.f_2 resolvedScale;

    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = D5.d_2.a;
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
     * Copies a request for editing. Precision, size resolver and scale come from request.z, the
     * explicitly set values, so defaults are applied again on build.
     */
    public ImageRequestBuilder(i_2 request, Context context) {
        this.context = context;
        this.defaults = request.A;
        this.data = request.b;
        this.target = request.c;
        d_2 defined = request.z;
        this.precision = defined.c;
        this.decoderFactory = request.f;
        this.transformations = request.g;
        this.headers = request.i.g();
        // A new mutable map, so edits here leave request.j unchanged.
        this.parameters = MapsKt.toMutableMap(request.j.a);
        this.allowHardware = request.k;
        this.allowRgb565 = request.n;
        n_2 requestTags = request.y;
        this.tags = new Pc.e_2(requestTags);
        this.sizeResolver = defined.a;
        this.scale = defined.b;
        // Resolved lifecycle, size resolver and scale were worked out against the request's
        // context. They are reused only for the same context; otherwise build resolves them again.
        if (request.a == context) {
            this.lifecycle = request.v;
            this.resolvedSizeResolver = request.w;
            this.resolvedScale = request.x;
        } else {
            this.lifecycle = null;
            this.resolvedSizeResolver = null;
            this.resolvedScale = null;
        }
    }

    public final i_2 build() {
        Object currentData = this.data;
        // Null data is replaced by k.a, so the request never carries null data.
        Object requestData = currentData == null ? k.a : currentData;
        B5.a_2 currentTarget = this.target;
        c_2 currentDefaults = this.defaults;
        Bitmap.Config bitmapConfig = currentDefaults.g;
        A5.d_2 currentPrecision = this.precision;
        A5.d_2 resolvedPrecision = currentPrecision == null ? currentDefaults.f : currentPrecision;
        r5.h_2 currentDecoderFactory = this.decoderFactory;
        C5.a_2 transitionFactory = currentDefaults.e;
        A0_2 headersBuilder = this.headers;
        u_2 builtHeaders;
        if (headersBuilder != null) {
            builtHeaders = headersBuilder.j();
        } else {
            builtHeaders = null;
        }
        // No headers builder, or one that yields null, gives D5.e_2.c.
        if (builtHeaders == null) {
            builtHeaders = D5.e_2.c;
        } else {
            Bitmap.Config[] configs = D5.e_2.a;
        }
        Map currentParameters = this.parameters;
        q_2 builtParameters;
        if (currentParameters != null) {
            builtParameters = new q_2(Gh.k.C(currentParameters));
        } else {
            builtParameters = null;
        }
        // Absent parameters become the shared q_2.b.
        q_2 resolvedParameters = builtParameters == null ? q_2.b : builtParameters;
        c_2 flagDefaults = this.defaults;
        boolean defaultFlag = flagDefaults.h;
        c_2 dispatcherDefaults = this.defaults;
        b_2 memoryPolicy = dispatcherDefaults.i;
        b_2 diskPolicy = dispatcherDefaults.j;
        b_2 networkPolicy = dispatcherDefaults.k;
        MainCoroutineDispatcher mainDispatcher = dispatcherDefaults.a;
        CoroutineDispatcher fetchDispatcher = dispatcherDefaults.b;
        CoroutineDispatcher decodeDispatcher = dispatcherDefaults.c;
        CoroutineDispatcher transformDispatcher = dispatcherDefaults.d;
        Lifecycle resolvedLifecycle = this.lifecycle;
        Context currentContext = this.context;
        // Only looked up when no lifecycle was carried over from a request with the same context.
        if (resolvedLifecycle == null) {
            // Walk the context wrappers to the nearest lifecycle owner.
            Context context = currentContext;
            while (true) {
                if (context instanceof LifecycleOwner) {
                    resolvedLifecycle = ((LifecycleOwner) context).getLifecycle();
                } else {
                    if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }
                    resolvedLifecycle = null;
                }
                // The wrapper chain held no lifecycle owner, so g_2.b is used. The request's
                // lifecycle is never null.
                if (resolvedLifecycle == null) {
                    resolvedLifecycle = g_2.b;
                }
                break;
            }
        }
        A5.h_2 currentSizeResolver = this.sizeResolver;
        A5.h_2 finalSizeResolver;
        // Order: explicit resolver, then the carried-over resolved one, then a new A5.c_2 built
        // from the context.
        if (currentSizeResolver == null) {
            A5.h_2 savedSizeResolver = this.resolvedSizeResolver;
            finalSizeResolver = savedSizeResolver == null ? new A5.c_2(currentContext) : savedSizeResolver;
        } else {
            finalSizeResolver = currentSizeResolver;
        }
        // Order: explicit scale, then the carried-over resolved one, then FIT.
        A5.f_2 finalScale = this.scale;
        if (finalScale == null) {
            finalScale = this.resolvedScale;
            if (finalScale == null) {
                if ((currentSizeResolver instanceof A5.i_2 ? (A5.i_2) currentSizeResolver : null) != null) {
                    throw null;
                }
                finalScale = A5.f_2.FIT;
            }
        }
        Pc.e_2 currentTags = this.tags;
        n_2 builtTags;
        if (currentTags != null) {
            builtTags = new n_2(Gh.k.C(currentTags.a));
        } else {
            builtTags = null;
        }
        // Absent tags become the shared n_2.i.
        n_2 resolvedTags = builtTags == null ? n_2.i : builtTags;
        // Records only explicitly set values, nulls included, so a builder made from this request
        // can tell them apart from defaults.
        d_2 defined = new d_2(this.sizeResolver, this.scale, this.precision);
        c_2 finalDefaults = this.defaults;
        // Arguments are positional, so their order must match the i_2 constructor exactly.
        return new i_2(currentContext, requestData, currentTarget, bitmapConfig, resolvedPrecision, currentDecoderFactory,
                this.transformations, transitionFactory, builtHeaders, resolvedParameters, this.allowHardware, defaultFlag,
                false, this.allowRgb565, memoryPolicy, diskPolicy, networkPolicy, mainDispatcher, fetchDispatcher,
                decodeDispatcher, transformDispatcher, resolvedLifecycle, finalSizeResolver, finalScale, resolvedTags,
                defined, finalDefaults);
    }
}
