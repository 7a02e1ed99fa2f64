// Stand-in for ua.naiksoftware.stomp.dto.LifecycleEvent of StompProtocolAndroid (JitPack only):
// the state changes of the socket under a StompClient.
package ua.naiksoftware.stomp.dto

class LifecycleEvent @JvmOverloads constructor(
    val type: Type,
    val exception: Exception? = null,
    val message: String? = null,
) {
    enum class Type { OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT }

    override fun toString(): String = "LifecycleEvent{$type${message?.let { ", $it" } ?: ""}}"
}
