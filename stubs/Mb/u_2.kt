package Mb

/**
 * Stand-in for the otaliastudios autocomplete library's click provider (not served), the one an
 * Autocomplete [i] registers on its presenter: a picked item goes back to it.
 */
class u_2(val i: Any)
