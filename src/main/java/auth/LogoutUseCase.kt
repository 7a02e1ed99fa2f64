/*
 * Lets the auth package name the logout use case without importing usecase.
 */
package auth

typealias LogoutUseCase = usecase.LogoutUseCase
