package H8;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A cross-fade from drawable e to drawable i: D the duration in ms, I the start time, K whether the
 * fade runs, L the full alpha, M whether e fades out while i fades in.
 */
public class a_2 extends Drawable implements Drawable.Callback {
    public float D;
    public long I;
    public boolean K;
    public int L = 255;
    public boolean M;
    public Drawable e;
    public Drawable i;

    @Override
    public void draw(Canvas canvas) {
        float progress = K ? Math.min(1f, (SystemClock.uptimeMillis() - I) / Math.max(D, 1f)) : 1f;
        if (progress >= 1f) {
            K = false;
        }
        if (e != null && progress < 1f) {
            e.setBounds(getBounds());
            e.setAlpha(M ? (int) (L * (1f - progress)) : L);
            e.draw(canvas);
        }
        if (i != null) {
            i.setBounds(getBounds());
            i.setAlpha((int) (L * progress));
            i.draw(canvas);
        }
        if (K) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        L = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (e != null) e.setColorFilter(colorFilter);
        if (i != null) i.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
