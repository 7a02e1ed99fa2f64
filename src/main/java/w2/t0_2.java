package w2;

import androidx.core.view.WindowInsetsCompat;

/** WindowInsetsCompat under shrunk names: a bottom, b left, c right system-window inset. */
public class t0_2 {
    public final WindowInsetsCompat insets;

    public t0_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    @SuppressWarnings("deprecation")
    public int a() {
        return insets.getSystemWindowInsetBottom();
    }

    @SuppressWarnings("deprecation")
    public int b() {
        return insets.getSystemWindowInsetLeft();
    }

    @SuppressWarnings("deprecation")
    public int c() {
        return insets.getSystemWindowInsetRight();
    }
}
