package com.google.android.gms.internal.measurement

import kotlin.reflect.KClass

/** Small helpers that R8 gathered in one holder class. */
object c2_2 {
    /**
     * One step of a generated getRequiredTypeConverterClasses(): records [key] with no required
     * converters and returns [next] as the key of the following step.
     */
    @JvmStatic
    fun n(map: LinkedHashMap<KClass<*>, List<KClass<*>>>, key: KClass<*>, next: Class<*>): KClass<*> {
        map.put(key, emptyList())
        return next.kotlin
    }
}
