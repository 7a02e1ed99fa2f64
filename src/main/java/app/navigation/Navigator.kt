/*
 * Makes navigation.Navigator usable under the app.navigation package name too.
 */
package app.navigation

typealias Navigator = navigation.Navigator
