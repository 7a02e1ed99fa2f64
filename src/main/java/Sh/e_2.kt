package Sh

/** A STOMP subscription: a its destination, b the headers it was subscribed with. */
class e_2(@JvmField val a: String, @JvmField val b: List<Header>) {
    /** One subscription header: a name, b value. */
    class Header(@JvmField val a: String, @JvmField val b: String)
}
