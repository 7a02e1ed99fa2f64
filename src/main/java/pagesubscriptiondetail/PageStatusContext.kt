package pagesubscriptiondetail

/**
 * A change the user asked for on the page screen: subscribe (true) or unsubscribe, mute (true) or
 * unmute.
 */
sealed class PageStatusContext {
    data class SubscribeContext(val result: Boolean) : PageStatusContext()
    data class MuteContext(val result: Boolean) : PageStatusContext()
}
