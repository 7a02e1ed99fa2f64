// Stand-in for ua.naiksoftware.stomp.provider of StompProtocolAndroid (JitPack only): the text
// socket under a StompClient, here OkHttp's WebSocket.
package ua.naiksoftware.stomp.provider

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import ua.naiksoftware.stomp.dto.LifecycleEvent

interface ConnectionProvider {
    /** Text frames from the server; subscribing opens the socket. */
    fun messages(): Flowable<String>

    fun send(stompMessage: String): Completable

    fun lifecycle(): Flowable<LifecycleEvent>

    fun disconnect(): Completable
}

/** Opens [uri] (ws:// or wss://) with [connectHttpHeaders] on the handshake. */
open class OkHttpConnectionProvider(
    private val uri: String,
    private val connectHttpHeaders: Map<String, String>?,
    private val okHttpClient: OkHttpClient,
) : ConnectionProvider {

    private val lifecycleStream = PublishProcessor.create<LifecycleEvent>().toSerialized()
    private val messagesStream = PublishProcessor.create<String>().toSerialized()

    @Volatile
    private var socket: WebSocket? = null

    override fun messages(): Flowable<String> = messagesStream.doOnSubscribe { open() }

    override fun lifecycle(): Flowable<LifecycleEvent> = lifecycleStream

    override fun send(stompMessage: String): Completable = Completable.fromAction {
        val open = socket ?: throw IllegalStateException("Not connected")
        open.send(stompMessage)
    }

    override fun disconnect(): Completable = Completable.fromAction {
        socket?.close(1000, "")
        socket = null
    }

    @Synchronized
    private fun open() {
        if (socket != null) return
        val request = Request.Builder().url(uri.replaceFirst("wss://", "https://").replaceFirst("ws://", "http://"))
        connectHttpHeaders?.forEach { (k, v) -> request.addHeader(k, v) }
        socket = okHttpClient.newWebSocket(request.build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // The OPENED event carries no handshake response headers in this stub, whereas the
                // library's OkHttp provider attaches the response headers to its OPENED event.
                lifecycleStream.onNext(LifecycleEvent(LifecycleEvent.Type.OPENED))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                messagesStream.onNext(text)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                socket = null
                lifecycleStream.onNext(LifecycleEvent(LifecycleEvent.Type.CLOSED))
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                socket = null
                lifecycleStream.onNext(LifecycleEvent(LifecycleEvent.Type.ERROR, Exception(t)))
                lifecycleStream.onNext(LifecycleEvent(LifecycleEvent.Type.CLOSED))
            }
        })
    }
}
