package factorypools

/** Glide's FactoryPools.Factory under its invented name. */
typealias Factory = com.bumptech.glide.util.pool.FactoryPools.Factory<Any?>

/** Glide's FactoryPools.Resetter under its invented name. */
typealias Resetter = com.bumptech.glide.util.pool.FactoryPools.Resetter<Any?>

/** An object a FactoryPools pool hands out; its verifier says whether it sits released in the pool. */
interface Poolable {
    fun getVerifier(): Verifier
}

/** Glide's StateVerifier as the pool sets it (its setter is package-private there). */
class Verifier {
    var isReleased: Boolean = false

    fun throwIfRecycled() {
        if (isReleased) throw IllegalStateException("Already released")
    }
}
