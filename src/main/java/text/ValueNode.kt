package text

/** One value of a "name{a, b}" listing (Guava's ToStringHelper value holder); [next] links the chain. */
class ValueNode(val kind: Int) {
    var value: Any? = null
    var next: Any? = null
}
