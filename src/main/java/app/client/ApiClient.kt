package app.client

import io.ktor.client.HttpClient

/** The ktor client of the feature module's requests. */
class ApiClient(val httpClient: HttpClient)
