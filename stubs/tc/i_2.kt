// Stand-in for a library type under a shrunk name (tc.i_2, unknown library), which FunctionDispatcher
// kind 6 takes and ignores.
package tc

class i_2
