// Stand-in for a library type under a shrunk name (zc.M_2, unknown library), which FunctionDispatcher
// kind 18 takes and ignores.
package zc

open class M_2
