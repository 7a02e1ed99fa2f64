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

    /**
     * One step of a generated getRequiredTypeConverterClasses(): records key with no required
     * converters and returns next as the key of the following step.
     */
    public static kotlin.reflect.KClass<?> n(java.util.LinkedHashMap<kotlin.reflect.KClass<?>, java.util.List<kotlin.reflect.KClass<?>>> map,
            kotlin.reflect.KClass<?> key, Class<?> next) {
        map.put(key, java.util.Collections.emptyList());
        return kotlin.jvm.JvmClassMappingKt.getKotlinClass(next);
    }
}
