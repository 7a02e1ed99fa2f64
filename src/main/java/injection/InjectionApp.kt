/*
 * Lets this package refer to Koin's KoinApplication as InjectionApp.
 */
package injection

typealias InjectionApp = org.koin.core.KoinApplication
