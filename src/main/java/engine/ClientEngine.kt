/*
 * Gives ktor's HttpClientEngine a local name in this package.
 */
package engine

typealias ClientEngine = io.ktor.client.engine.HttpClientEngine
