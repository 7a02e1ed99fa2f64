package subcomments

// Stand-in for the Hilt component graph that app.ui.viewmodel.SavedStateViewModelFactory kind 1 reads
// (the app has no Hilt graph: its graph is app.di.AppGraph). Each provider hands what AppGraph has for
// its role; the roles the app has no class for (timeline, file, sender, media and reaction
// repositories, file storage, tracking) hand null.

import android.content.res.Resources
import app.di.AppGraph
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers

class SingletonComponent {
    private fun of(type: Class<*>) = Provider<Any?> { AppGraph.get(type) }
    private val none = Provider<Any?> { null }

    val sessionManagerProvider = of(app.session.UserSession::class.java)
    val userRepositoryProvider = of(user.UserRepository::class.java)
    val commentRepositoryProvider = of(app.comments.CommentableRepository::class.java)
    val channelRepositoryProvider = of(app.repository.ChannelsRepository::class.java)
    val ioContextProvider = Provider<Any?> { Dispatchers.IO }
    val mainContextProvider = Provider<Any?> { Dispatchers.Main }
    val timelineRepositoryProvider = none
    val preferencesProvider = of(prefs.SharedPrefsStorage::class.java)
    val coyoApiInterfaceProvider = of(com.quaranix.messenger.android.io.api.CoyoApiInterface::class.java)
    val fileRepositoryProvider = none
    val analyticsProvider = of(analytics.AnalyticsTracker::class.java)
    val attachmentRepositoryProvider = of(app.channel.AttachmentRepository::class.java)
    val senderRepositoryProvider = none
    val mediaRepositoryProvider = none
    val reactionRepositoryProvider = none
    val trackingProvider = none

    fun resourceProvider(): Resources = AppGraph.get(Resources::class.java)
    fun eventBus(): Any = AppGraph.get(socket.EventBus::class.java)
    fun fileStorage(): Any? = null
}

class ActivityRetainedComponent(val singletonComponent: SingletonComponent)

class SubCommentsComponent(val singletonComponent: SingletonComponent) {
    val activityRetainedComponent = ActivityRetainedComponent(singletonComponent)
}

class SubCommentsViewModelFactory(val component: SubCommentsComponent = SubCommentsComponent(SingletonComponent()))
