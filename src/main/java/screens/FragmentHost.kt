/*
 * The FragmentManager under the name the screens' code uses.
 */
package screens

typealias FragmentHost = androidx.fragment.app.FragmentManager
