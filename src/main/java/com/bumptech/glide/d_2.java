package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/** Shortened helpers: n is ViewBindings.findChildViewById; j is a UTF-8 text body (ResponseBody.create). */
public final class d_2 {
    private d_2() {
    }

    /** Koin's getKoinScope (koin-android): the scope a fragment or activity resolves from. */
    public static org.koin.core.scope.Scope p(android.content.ComponentCallbacks owner) {
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(owner);
    }

    public static <T extends View> T n(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static Body j(String content) {
        return new Body(content);
    }

    /** A text body whose type and length read as properties. */
    public static final class Body extends ResponseBody {
        private final Buffer buffer;

        Body(String content) {
            buffer = new Buffer().writeUtf8(content);
        }

        public MediaType getContentType() {
            return MediaType.parse("text/plain; charset=utf-8");
        }

        public long getContentLength() {
            return buffer.size();
        }

        @Override
        public MediaType contentType() {
            return getContentType();
        }

        @Override
        public long contentLength() {
            return getContentLength();
        }

        @Override
        public BufferedSource source() {
            return buffer;
        }
    }

    /** Compose's resolveDefaults: the style with every unset attribute given its default for the direction. */
    public static androidx.compose.ui.text.TextStyle x(androidx.compose.ui.text.TextStyle style, androidx.compose.ui.unit.LayoutDirection direction) {
        return androidx.compose.ui.text.TextStyleKt.resolveDefaults(style, direction);
    }

    /** Compose's Rect(offset, size): the rectangle at a packed Offset with a packed Size. */
    public static androidx.compose.ui.geometry.Rect c(long offset, long size) {
        float left = Float.intBitsToFloat((int) (offset >>> 32));
        float top = Float.intBitsToFloat((int) offset);
        float width = Float.intBitsToFloat((int) (size >>> 32));
        float height = Float.intBitsToFloat((int) size);
        return new androidx.compose.ui.geometry.Rect(left, top, left + width, top + height);
    }
}
