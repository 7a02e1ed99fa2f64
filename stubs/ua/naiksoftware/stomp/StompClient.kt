// Stand-in for ua.naiksoftware.stomp.StompClient of StompProtocolAndroid (served only by JitPack,
// and built on RxJava 2 while the app uses RxJava 3): a STOMP 1.1/1.2 client speaking real
// frames over a ConnectionProvider (OkHttp WebSocket).
package ua.naiksoftware.stomp

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.processors.PublishProcessor
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompCommand
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import ua.naiksoftware.stomp.pathmatcher.PathMatcher
import ua.naiksoftware.stomp.pathmatcher.SimplePathMatcher
import ua.naiksoftware.stomp.provider.ConnectionProvider

class StompClient(private val connectionProvider: ConnectionProvider) {

    @Volatile
    var isConnected: Boolean = false
        private set

    private var pathMatcher: PathMatcher = SimplePathMatcher()
    private var clientHeartbeat = 0
    private var serverHeartbeat = 0
    private val messages = PublishProcessor.create<StompMessage>().toSerialized()
    private val lifecycle = PublishProcessor.create<LifecycleEvent>().toSerialized()
    private val disposables = CompositeDisposable()

    /** Subscriptions by destination path: frame id and extra headers, sent again on (re)connect. */
    private val subscriptions = ConcurrentHashMap<String, Pair<String, List<StompHeader>>>()

    fun setPathMatcher(pathMatcher: PathMatcher) {
        this.pathMatcher = pathMatcher
    }

    fun withClientHeartbeat(ms: Int): StompClient = apply { clientHeartbeat = ms }

    fun withServerHeartbeat(ms: Int): StompClient = apply { serverHeartbeat = ms }

    fun lifecycle(): Flowable<LifecycleEvent> = lifecycle

    @JvmOverloads
    fun connect(headers: List<StompHeader>? = null) {
        if (isConnected) return
        disposables.clear()
        disposables.add(connectionProvider.lifecycle().subscribe { event ->
            when (event.type) {
                LifecycleEvent.Type.OPENED -> {
                    val frameHeaders = ArrayList<StompHeader>()
                    if (headers == null || headers.none { it.key == StompHeader.VERSION }) {
                        frameHeaders.add(StompHeader(StompHeader.VERSION, "1.1,1.2"))
                    }
                    frameHeaders.add(StompHeader(StompHeader.HEART_BEAT, "$clientHeartbeat,$serverHeartbeat"))
                    headers?.let { frameHeaders.addAll(it) }
                    connectionProvider.send(StompMessage(StompCommand.CONNECT, frameHeaders, null).compile()).subscribe({}, {})
                    lifecycle.onNext(event)
                }
                LifecycleEvent.Type.CLOSED -> {
                    isConnected = false
                    lifecycle.onNext(event)
                }
                else -> lifecycle.onNext(event)
            }
        })
        disposables.add(connectionProvider.messages().map { StompMessage.from(it) }.subscribe({ message ->
            when (message.stompCommand) {
                StompCommand.CONNECTED -> {
                    isConnected = true
                    startHeartbeat(message.findHeader(StompHeader.HEART_BEAT))
                    subscriptions.forEach { (path, sub) -> sendSubscribe(path, sub.first, sub.second) }
                }
                StompCommand.ERROR -> lifecycle.onNext(LifecycleEvent(LifecycleEvent.Type.ERROR, Exception(message.findHeader("message")), message.findHeader("message")))
                else -> messages.onNext(message)
            }
        }, { error -> lifecycle.onNext(LifecycleEvent(LifecycleEvent.Type.ERROR, Exception(error))) }))
    }

    /** Sends newline heart-beats when both sides asked for them (STOMP 1.1 negotiation). */
    private fun startHeartbeat(serverValue: String?) {
        // Only outgoing heart-beats are sent, and incoming ones are never checked, whereas the
        // library reports a silent server through a FAILED_SERVER_HEARTBEAT lifecycle event.
        val serverWants = serverValue?.split(",")?.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
        if (clientHeartbeat <= 0 || serverWants <= 0) return
        val period = maxOf(clientHeartbeat, serverWants).toLong()
        disposables.add(Flowable.interval(period, period, TimeUnit.MILLISECONDS).subscribe {
            if (isConnected) connectionProvider.send("\n").subscribe({}, {})
        })
    }

    @JvmOverloads
    fun topic(destinationPath: String, headerList: List<StompHeader>? = null): Flowable<StompMessage> =
        messages.filter { it.stompCommand == StompCommand.MESSAGE && pathMatcher.matches(destinationPath, headerList ?: emptyList(), it) }
            .doOnSubscribe {
                // Each topic() call builds its own Flowable, so a second subscriber to the same
                // path replaces the stored id and sends another SUBSCRIBE, and cancelling either
                // one drops the path. The library instead shares one stream per path.
                val id = UUID.randomUUID().toString()
                subscriptions[destinationPath] = id to (headerList ?: emptyList())
                if (isConnected) sendSubscribe(destinationPath, id, headerList ?: emptyList())
            }
            .doOnCancel {
                val sub = subscriptions.remove(destinationPath)
                if (sub != null && isConnected) {
                    connectionProvider.send(StompMessage(StompCommand.UNSUBSCRIBE, listOf(StompHeader(StompHeader.ID, sub.first)), null).compile())
                        .subscribe({}, {})
                }
            }

    private fun sendSubscribe(path: String, id: String, extra: List<StompHeader>) {
        val headers = listOf(StompHeader(StompHeader.ID, id), StompHeader(StompHeader.DESTINATION, path), StompHeader(StompHeader.ACK, "auto")) + extra
        connectionProvider.send(StompMessage(StompCommand.SUBSCRIBE, headers, null).compile()).subscribe({}, {})
    }

    @JvmOverloads
    fun send(destination: String, data: String? = null): Completable =
        send(StompMessage(StompCommand.SEND, listOf(StompHeader(StompHeader.DESTINATION, destination)), data))

    fun send(stompMessage: StompMessage): Completable = connectionProvider.send(stompMessage.compile())

    fun disconnect() {
        if (isConnected) {
            connectionProvider.send(StompMessage(StompCommand.DISCONNECT, emptyList(), null).compile()).onErrorComplete().blockingAwait()
        }
        isConnected = false
        disposables.clear()
        connectionProvider.disconnect().onErrorComplete().subscribe()
    }
}
