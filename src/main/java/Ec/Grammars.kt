package Ec

/*
 * ktor-http's header grammar (internal to ktor, so written here): a grammar is a literal, a
 * sequence or a choice of grammars.
 */

/** A grammar. */
abstract class c_2

/** One grammar after the other. */
class g_2(val grammars: List<c_2>) : c_2()

/** A literal text. */
class h_2(val value: String) : c_2()

/** One grammar or the other. */
class d_2(val grammars: List<c_2>) : c_2()
