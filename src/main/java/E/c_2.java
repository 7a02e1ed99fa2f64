package E;

import android.widget.TextView;

/** Shortened helpers: y is TextViewBindingAdapter.setText. */
public final class c_2 {
    private c_2() {
    }

    public static void y(TextView view, CharSequence text) {
        app.adapters.CursorUtil.setText(view, text);
    }
}
