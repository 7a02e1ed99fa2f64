/*
 * Keeps a STOMP-over-WebSocket connection open while the service is bound and stores what the
 * server pushes. onCreate builds the StompClient and its socket URL once. Each onBind makes a
 * fresh SupervisorJob and calls connect, which starts a model sync, watches the connection
 * lifecycle and subscribes to the messaging and notification topics. Every Rx subscription sits in
 * one CompositeDisposable that connect and disconnect2 clear, and onUnbind disconnects before it
 * cancels the job that the coroutines here run under.
 */
package com.quaranix.messenger.android.io.network

import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.quaranix.messenger.android.io.adapter.SocketAdapter
import dao.ChannelDaoWrapper
import app.onboarding.ErrorViewModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import matching.TopicPathMatcher
import messaging.MessageHandler
import okhttp3.OkHttpClient
import scheduling.ScheduleHelper
import session.SessionHolder
import socket.BaseWebSocketService
import socket.ConnectionStore
import socket.DataLoader
import socket.EventBus
import app.sync.ModelSyncer
import socket.WebSocketBinder
import socket.WebSocketConnectionProvider
import socket.WebSocketUrlCreator
import storage.SharedPrefsStorage
import store.WrappedStore
import timber.log.Timber
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import user.UserRepository

class WebSocketService : BaseWebSocketService(), CoroutineScope {

    @Inject
    lateinit var webSocketUrlCreator: WebSocketUrlCreator

    @Inject
    lateinit var dataLoader: DataLoader

    @Inject
    lateinit var scheduleHelper: ScheduleHelper

    @Inject
    lateinit var channelDaoWrapper: ChannelDaoWrapper

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    @Inject
    lateinit var wrappedStore: WrappedStore

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var okhttpClient: OkHttpClient

    @Inject
    lateinit var socketAdapter: SocketAdapter

    @Inject
    lateinit var jsonParser: Json

    @Inject
    lateinit var sessionHolder: SessionHolder

    @Inject
    lateinit var modelSyncer: ModelSyncer

    @Inject
    lateinit var errorHandler: ErrorViewModel

    @Inject
    lateinit var mainThreadScheduler: Scheduler

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var connectionStore: ConnectionStore

    @Inject
    lateinit var messageHandler: MessageHandler

    @Inject
    lateinit var dispatcher: CoroutineContext

    @Inject
    lateinit var notificationRepository: data.NotificationRepository

    @Inject
    lateinit var channelRepository: channeldb.ChannelRepository

    @Inject
    lateinit var channelStatusUpdatedResponseConverter: channeldb.ChannelStatusUpdatedResponseConverter

    @Inject
    lateinit var messageDaoWrapper: messagedb.MessageDaoWrapper

    /**
     * Set only in onCreate, which Android runs before onBind; isConnected, connect and disconnect2
     * all read it.
     */
    lateinit var client: StompClient

    /**
     * Read again on each launch, so coroutines started after a rebind join the new serviceJob, not
     * the cancelled one.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + serviceJob

    val disposables = CompositeDisposable()
    /**
     * Replaced on every bind and cancelled on every unbind; as a SupervisorJob, one failing child
     * coroutine does not cancel the others.
     */
    var serviceJob: CompletableJob = SupervisorJob()
    /**
     * The running modelSyncer.sync coroutine, kept so that connect, disconnect2 and scheduleRetry
     * can cancel it.
     */
    var connectJob: Job? = null

    var binder: WebSocketBinder? = null

    /**
     * The fresh SupervisorJob is assigned before connect(), so its sync job runs under it and not
     * under the job that the last unbind cancelled.
     */
    override fun onBind(intent: Intent): IBinder {
        serviceJob = SupervisorJob()
        connect()
        val webSocketBinder = WebSocketBinder()
        webSocketBinder.service = this
        binder = webSocketBinder
        return webSocketBinder
    }

    override fun onCreate() {
        super.onCreate()
        val urlCreator = webSocketUrlCreator
        val sessionIdGenerator = urlCreator.sessionIdGenerator
        val random = urlCreator.random
        val storage = urlCreator.sharedPrefsStorage
        // The URL takes a random number from 0 to 998 and a generated session id; with CSRF
        // enabled it uses the stored context path and sends the CSRF token as a query parameter,
        // otherwise the api path and the access token.
        val url = if (storage.isCsrfEnabled()) {
            "wss://${storage.getHost()}/${storage.getContextPath()}/ws/${random.nextInt(999)}/" +
                "${sessionIdGenerator.generate()}/websocket?_csrf=${storage.getCsrfToken()}"
        } else {
            "wss://${storage.getHost()}/api/ws/${random.nextInt(999)}/" +
                "${sessionIdGenerator.generate()}/websocket?access_token=${storage.getAccessToken()}"
        }
        // These handshake headers carry the CSRF token from the injected storage and go to the
        // connection provider whether or not CSRF is enabled.
        val headers = mapOf("X-CSRF-TOKEN" to sharedPrefsStorage.getCsrfToken())
        val stompClient = StompClient(WebSocketConnectionProvider(url, headers, okhttpClient, jsonParser))
        stompClient.setPathMatcher(TopicPathMatcher())
        client = stompClient
    }

    override fun onUnbind(intent: Intent): Boolean {
        disconnect2()
        // disconnect2 runs first, so the sync stops and the client closes before the remaining
        // coroutines, such as topic handlers, are cancelled.
        serviceJob.cancel()
        binder?.service = null
        return super.onUnbind(intent)
    }

    fun isConnected(): Boolean = client.isConnected

    fun connect() {
        // A bind or a retry timer that fires while connected does nothing, so subscriptions are
        // never doubled on a live client.
        if (isConnected()) {
            return
        }
        // The streams of an earlier attempt go, so a retry does not listen twice.
        disposables.clear()
        connectJob?.cancel()
        connectJob = null
        // Runs under the current serviceJob; the next connect, a retry or disconnect2 cancels it.
        connectJob = launch {
            modelSyncer.sync()
        }

        // Events are handled on the main thread; every event type other than OPENED, or an error
        // on the stream itself, queues one retry.
        client.lifecycle()
            .observeOn(mainThreadScheduler)
            .doOnSubscribe { Log.d("d", "ConnectionState.CONNECTING") }
            .subscribe(
                { event ->
                    Log.d("d", "ConnectionState.${event.type}")
                    // A dropped or failed connection is tried again.
                    if (event.type != LifecycleEvent.Type.OPENED) scheduleRetry()
                },
                { Log.d("d", "ConnectionState.CLOSED"); scheduleRetry() },
            ).disposeAtStop()

        // Messages, channel states and removals pushed by the server go into the database.
        client.topic(MESSAGING_TOPIC)
            .subscribe(
                { frame -> launch { frame.payload?.let { messageHandler.handle(it) } } },
                { Timber.e(it) },
            ).disposeAtStop()
        // New notifications go into the notification table that the notifications list pages.
        client.topic(NOTIFICATION_TOPIC)
            .subscribe(
                { frame -> launch { frame.payload?.let { notificationRepository.storePushed(it) } } },
                { Timber.e(it) },
            ).disposeAtStop()

        Timber.d("WebSocket, client.connect()")
        // The client sends a heartbeat every 5000 ms; accept-version 1.1 is always sent, and the
        // CSRF header only when CSRF is enabled.
        client.withClientHeartbeat(5000).connect(
            if (sharedPrefsStorage.isCsrfEnabled()) {
                listOf(
                    StompHeader("accept-version", "1.1"),
                    StompHeader("X-CSRF-TOKEN", sharedPrefsStorage.getCsrfToken())
                )
            } else {
                listOf(
                    StompHeader("accept-version", "1.1"),
                )
            }
        )
    }

    /**
     * Cancels the sync job, asks modelSyncer to cancel its tasks only while still connected,
     * closes the client, then drops every subscription and any pending retry timer.
     */
    fun disconnect2() {
        connectJob?.cancel()
        connectJob = null
        if (isConnected()) {
            modelSyncer.cancelTasks()
        }
        Timber.d("WebSocket, calling .disconnect()")
        client.disconnect()
        disposables.clear()
    }

    /**
     * For example, a CLOSED event at time zero cancels the running sync and leads to connect about
     * two seconds later, which starts a new sync.
     */
    fun scheduleRetry() {
        connectJob?.cancel()
        connectJob = null
        // Single.timer emits on RxJava's computation scheduler; the result is moved to the main
        // thread before connect() runs. If already connected by then, it returns early.
        Single.timer(2, TimeUnit.SECONDS)
            .observeOn(mainThreadScheduler)
            .subscribe(
                { connect() },
                errorHandler::handleError,
            ).disposeAtStop()
    }

    /**
     * Adds the subscription to disposables and returns it unchanged, so one clear disposes all of
     * them.
     */
    private fun Disposable.disposeAtStop() = also {
        disposables += it
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /** The user's own topic of chat messages and channel changes. */
        const val MESSAGING_TOPIC = "/user/topic/messaging"

        /** The user's own topic of new notifications. */
        const val NOTIFICATION_TOPIC = "/user/topic/notification"
    }
}
