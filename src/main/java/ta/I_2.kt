package ta

import com.google.common.collect.ImmutableList

/**
 * Guava's ImmutableList under its shrunk name (a List over one, since ImmutableList can't be
 * extended): [o] is its builder(), whose a adds and f builds.
 */
class I_2(private val list: ImmutableList<Any>) : List<Any> by list {
    override fun equals(other: Any?): Boolean = list == (if (other is I_2) other.list else other)

    override fun hashCode(): Int = list.hashCode()

    /** ImmutableList.Builder under its shrunk names. */
    class Builder {
        private val builder = ImmutableList.builder<Any>()

        fun a(element: Any): Builder {
            builder.add(element)
            return this
        }

        fun f(): b0_2 = builder.build()
    }

    companion object {
        @JvmStatic
        fun o(): Builder = Builder()
    }
}
