package app.channels

import app.sync.RequestBuilder

/** The header step every API request gets (kind 5): the app asks for JSON. */
class ChannelConsumer(private val target: RequestBuilder, private val kind: Int) : (RequestBuilder) -> Unit {
    override fun invoke(builder: RequestBuilder) {
        builder.header("Accept", "application/json")
    }
}
