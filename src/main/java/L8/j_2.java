package L8;

import android.view.GestureDetector;

/** A gesture listener for owner a, b telling which owner kind it serves; it consumes no gesture. */
public class j_2 extends GestureDetector.SimpleOnGestureListener {
    public final Object a;
    public final int b;

    public j_2(Object owner, int kind) {
        a = owner;
        b = kind;
    }
}
