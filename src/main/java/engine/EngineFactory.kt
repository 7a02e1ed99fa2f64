package engine

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory

/** A ktor client engine factory. */
typealias EngineFactory = HttpClientEngineFactory<HttpClientEngineConfig>
