package A0

import com.google.common.collect.ImmutableMap

/** Guava's ImmutableMap.Builder (made with an expected size) under its shrunk names: u puts, i builds. */
class b0_2(expectedSize: Int) {
    private val builder = ImmutableMap.builderWithExpectedSize<Any, Any>(expectedSize)

    fun u(key: Any, value: Any): b0_2 {
        builder.put(key, value)
        return this
    }

    fun i(): ImmutableMap<Any, Any> = builder.buildOrThrow()
}
