package Nd

/** kotlin.Function under its shrunk name: any block, whatever its arity (de.a_2, de.k). */
interface h_2<out R> : Function<R>
