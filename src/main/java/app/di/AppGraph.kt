package app.di

import android.app.Activity
import android.content.res.Resources
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.settings.SettingsRepository
import app.settings.SettingsStore
import java.io.File
import com.quaranix.messenger.android.io.api.CoyoApiFactory
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import android.app.Application
import app.analytics.BiometricContext
import androidx.fragment.app.Fragment
import navigation.Navigator
import reactive.ApiScheduler
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.x0_2
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import javax.inject.Inject
import javax.inject.Singleton
import prefs.SharedPrefsStorage
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase

/**
 * The app's one dependency graph (what Hilt generated for the original app).
 *
 * - [single] / [factory] bind a type to the code that builds it; add one line per type in
 *   [registerAll] (interfaces, Retrofit services, databases, anything needing arguments).
 * - Any other class is built from its constructor (an `@Inject` one, else its only public one, else
 *   its public one without parameters),
 *   each parameter taken from the graph; classes marked `@Singleton` are built once.
 * - [inject] fills the `@Inject` fields of an activity, fragment, service or worker (HiltBaseActivity
 *   does it for activities, base.BaseFragment for its fragments).
 * - [viewModelFactory] builds the view models that `by viewModels()` asks for, with their
 *   SavedStateHandle from the creation extras.
 */
object AppGraph {

    lateinit var application: Application
        private set

    private val builders = HashMap<Class<*>, () -> Any>()
    private val singleTypes = HashSet<Class<*>>()
    private val instances = HashMap<Class<*>, Any>()
    private var started = false

    /** Called once by CoyoApplication.onCreate. */
    @Synchronized
    fun start(app: Application) {
        if (started && this::application.isInitialized && application === app) return
        application = app
        builders.clear()
        singleTypes.clear()
        instances.clear()
        registerAll()
        started = true
    }

    /** The bindings of the app: one line each. */
    private fun registerAll() {
        single(Application::class.java) { application }
        single(Context::class.java) { application }
        single(SharedPrefsStorage::class.java) { SharedPrefsStorage(application) }
        factory(Navigator::class.java) { Navigator(currentActivity()) }
        single(BiometricContext::class.java) { BiometricContext(application) }
        single(ApiScheduler::class.java) { ApiScheduler() }
        single(CoyoApiInterface::class.java) {
            val storage = get(SharedPrefsStorage::class.java)
            CoyoApiFactory.create({ storage.host() }, { request ->
                val token = storage.token()
                app.util2.AppUtils.addAuthHeaders(request, token.isNotEmpty(), token, storage.getCsrfToken(), storage.getCookies())
            })
        }
        // chat: the websocket's parts, the chat's schedulers and Markdown
        single(kotlinx.serialization.json.Json::class.java) { com.quaranix.messenger.android.io.api.CoyoApiFactory.json }
        single(okhttp3.OkHttpClient::class.java) { okhttp3.OkHttpClient() }
        single(io.reactivex.rxjava3.core.Scheduler::class.java) {
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
        }
        single(java.util.concurrent.Executor::class.java) { java.util.concurrent.Executors.newSingleThreadExecutor() }
        single(io.noties.markwon.Markwon::class.java) { io.noties.markwon.Markwon.create(application) }
        single(CoroutineContext::class.java) { Dispatchers.IO }
        single(Resources::class.java) { application.resources }
        single(SettingsRepository::class.java) { SettingsRepository(dataStore(application.preferencesDataStoreFile("settings"))) }
        single(SettingsStore::class.java) { get(SettingsRepository::class.java) }
        single(CoyoApiInterface::class.java) {
            val storage = get(SharedPrefsStorage::class.java)
            CoyoApiFactory.create({ storage.host() }, { request ->
                val token = storage.token()
                app.util2.AppUtils.addAuthHeaders(request, token.isNotEmpty(), token, storage.getCsrfToken(), storage.getCookies())
            })
        }
        single(kotlinx.serialization.json.Json::class.java) { CoyoApiFactory.json } // home: feeds screen
        factory(com.quaranix.messenger.android.io.model.receive.AppResponse::class.java) { com.quaranix.messenger.android.io.model.receive.AppResponse() } // home
        // store: the two databases, and each DAO as its database hands it out
        single(CoyoMemoryDatabase::class.java) { CoyoMemoryDatabase.create(application) }
        single(CoyoDatabase::class.java) { CoyoDatabase.create(application) }
        daosOf(CoyoMemoryDatabase::class.java)
        daosOf(CoyoDatabase::class.java)
        factory(notifications.NotificationsViewModel::class.java) { // home: it sets its LiveData from its own coroutines
            notifications.NotificationsViewModel(get(), get(), get(), Dispatchers.Main, get(), get(), get())
        }
        single(files.FileHelper::class.java) { files.FileHelper } // composer
        single(io.reactivex.Scheduler::class.java) { io.reactivex.schedulers.Schedulers.io() } // composer: the upload repository's database work
        single(app.comments.CommentableRepository::class.java) { get(CoyoMemoryDatabase::class.java).commentRepository() } // ui: wiki
        single(app.comments.SubscriptionRepository::class.java) { // timeline: the pages' subscriptions
            app.comments.SubscriptionRepository(get(), get(), get(), get(), get(), Dispatchers.IO)
        }
    }

    /** Binds the type of each DAO accessor of [database] to that accessor (a DAO type both have goes to the last). */
    private fun daosOf(database: Class<out androidx.room.RoomDatabase>) {
        for (accessor in database.declaredMethods) {
            if (accessor.parameterCount != 0 || !Modifier.isPublic(accessor.modifiers) || accessor.returnType.isPrimitive) continue
            single(accessor.returnType as Class<Any>) { accessor.invoke(get(database))!! }
        }
    }

    private val dataStores = HashMap<String, DataStore<Preferences>>()

    /** One DataStore per file for the life of the process, as DataStore demands. */
    private fun dataStore(file: File): DataStore<Preferences> =
        dataStores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create(produceFile = { file }) }

    /** [type] is built by [create] once, on first use. */
    fun <T : Any> single(type: Class<T>, create: () -> T) {
        builders[type] = create
        singleTypes.add(type)
        instances.remove(type)
    }

    /** [type] is built by [create] anew at each use. */
    fun <T : Any> factory(type: Class<T>, create: () -> T) {
        builders[type] = create
        singleTypes.remove(type)
        instances.remove(type)
    }

    inline fun <reified T : Any> get(): T = get(T::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>): T = resolve(type, null) as T

    @Synchronized
    private fun resolve(type: Class<*>, extras: CreationExtras?): Any {
        if (type == SavedStateHandle::class.java) {
            return extras?.createSavedStateHandle() ?: SavedStateHandle()
        }
        instances[type]?.let { return it }
        val builder = builders[type]
        val single = builder != null && type in singleTypes ||
            builder == null && type.isAnnotationPresent(Singleton::class.java)
        val instance = builder?.invoke() ?: construct(type, extras)
        if (single) instances[type] = instance
        return instance
    }

    private fun construct(type: Class<*>, extras: CreationExtras?): Any {
        if (type.isInterface || Modifier.isAbstract(type.modifiers) || type.isPrimitive) {
            throw IllegalStateException("AppGraph: no binding for ${type.name}")
        }
        val constructors = type.declaredConstructors.filter { !it.isSynthetic }
        val constructor: Constructor<*> = constructors.firstOrNull { it.isAnnotationPresent(Inject::class.java) }
            ?: constructors.filter { Modifier.isPublic(it.modifiers) }.singleOrNull()
            ?: constructors.singleOrNull()
            ?: constructors.firstOrNull { Modifier.isPublic(it.modifiers) && it.parameterCount == 0 }
            ?: throw IllegalStateException("AppGraph: cannot choose a constructor of ${type.name}")
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map { resolve(it, extras) }.toTypedArray()
        return constructor.newInstance(*args)
    }

    /** The activity being injected, for what is built per screen (e.g. its Navigator). */
    private var injecting: Activity? = null

    /** The activity of the screen being injected. */
    fun currentActivity(): Activity =
        injecting ?: throw IllegalStateException("AppGraph: this is built only for an activity or fragment")

    /** Fills the `@Inject` fields of [target] and of its superclasses. */
    @Synchronized
    fun inject(target: Any) {
        val outer = injecting
        injecting = when (target) {
            is Activity -> target
            is Fragment -> target.requireActivity()
            else -> outer
        }
        try {
            injectFields(target)
        } finally {
            injecting = outer
        }
    }

    private fun injectFields(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (field.isAnnotationPresent(Inject::class.java) && !Modifier.isStatic(field.modifiers)) {
                    setField(field, target, get(field.type))
                }
            }
            type = type.superclass
        }
    }

    private fun setField(field: Field, target: Any, value: Any) {
        field.isAccessible = true
        field.set(target, value)
    }

    /**
     * The view model factory of an activity or fragment: the app's view models are built from the
     * graph, with [delegate] kept for any class the graph can't build.
     */
    fun viewModelFactory(delegate: ViewModelProvider.Factory?): x0_2 = object : x0_2 {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            if (delegate != null && modelClass.name.startsWith("androidx.") && !builders.containsKey(modelClass)) {
                return delegate.create(modelClass, extras)
            }
            return resolve(modelClass, extras) as T
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.Empty)
    }
}
