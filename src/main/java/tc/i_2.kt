package tc

/** ktor's HttpClientEngineConfig under its shrunk name (the engine config the default engine block takes). */
typealias i_2 = io.ktor.client.engine.HttpClientEngineConfig
