package Y2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * One shrunk name for two roles: transport-runtime's Clock (h() the time) and Glide's BitmapPool
 * (b trimMemory, c get, d put, g clearMemory, h(width, height, config) getDirty). Each side's
 * members have the plain bodies of Glide's BitmapPoolAdapter or the wall clock where an
 * implementation leaves them out.
 */
public interface b_2<T> extends Clock, BitmapPool {
    default long h() {
        return System.currentTimeMillis();
    }

    @Override
    default long getTime() {
        return h();
    }

    default void b(int level) {
    }

    default Bitmap c(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    default void d(Bitmap bitmap) {
        bitmap.recycle();
    }

    default void g() {
    }

    default Bitmap h(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    default long getMaxSize() {
        return 0;
    }

    @Override
    default void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    default void put(Bitmap bitmap) {
        d(bitmap);
    }

    @Override
    default Bitmap get(int width, int height, Bitmap.Config config) {
        return c(width, height, config);
    }

    @Override
    default Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return h(width, height, config);
    }

    @Override
    default void clearMemory() {
        g();
    }

    @Override
    default void trimMemory(int level) {
        b(level);
    }
}
