package mc

/** Hilt's GeneratedComponentManager under the name the chat and contact screens implement. */
interface b_2 {
    fun x(): Any
}
