package url

/** Writes one query pair: "key=value", or the key alone when it has no value. */
class QueryPairTransform(private val kind: Int) : (Pair<String, String?>) -> CharSequence {
    override fun invoke(pair: Pair<String, String?>): CharSequence =
        if (pair.second == null) pair.first else "${pair.first}=${pair.second}"
}
