package net

/** ktor's HttpRequestBuilder. */
typealias ContactMapper = io.ktor.client.request.HttpRequestBuilder
