package com.google.android.gms.internal.measurement;

/**
 * Static helpers that the app's code calls under this shrunk name (toString builders).
 */
public final class c2_2 {
    private c2_2() {
    }

    /** Appends the number and the closing character and returns the built string. */
    public static String h(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
