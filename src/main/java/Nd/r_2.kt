package Nd

/** kotlin.Pair under its shrunk name. */
typealias r_2<A, B> = Pair<A, B>
