package com.bumptech.glide;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.x0_2;

import app.di.AppGraph;

/**
 * Static helpers that the decompiled code reaches under this merged name. {@code p} is Hilt's
 * DefaultViewModelFactories.getActivityFactory: the factory of the app's graph, which builds the
 * app's view models and hands any other class to the activity's own factory.
 */
public final class c_2 {
    private c_2() {
    }

    /** String.toByteArray(charset): the text's bytes in that charset. */
    public static byte[] O(String text, java.nio.charset.Charset charset) {
        return text.getBytes(charset);
    }

    /** StringsKt.isBlank: the text is empty or only whitespace. */
    public static boolean z(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static x0_2 p(Object owner, ViewModelProvider.Factory delegate) {
        return AppGraph.INSTANCE.viewModelFactory(delegate);
    }

    /** okhttp's RequestBody.create(content, contentType): the text as a request body. */
    public static okhttp3.RequestBody g(String content, okhttp3.MediaType contentType) {
        return okhttp3.RequestBody.create(content, contentType);
    }

    /** kotlinx.coroutines Flow.catch(action): errors of the flow go to the action. */
    public static <T> kotlinx.coroutines.flow.Flow<T> N(kotlinx.coroutines.flow.Flow<T> flow, io.ktor.client.plugins.sse.c_2 action) {
        return io.ktor.client.plugins.sse.C_2Kt.catching(flow, action);
    }

    /** A text range packed as Compose's TextRange holds it: start in the high 32 bits, end in the low ones. */
    public static long b(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
