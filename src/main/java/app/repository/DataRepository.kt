package app.repository

import app.client.ApiClient

/** The feature module's data, read through its [ApiClient]. */
class DataRepository(val apiClient: ApiClient)
