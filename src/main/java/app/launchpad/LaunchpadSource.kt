/*
 * Holds three untyped slots whose meaning is fixed by whichever constructor built the instance,
 * with a numeric kind recording which one. Methods cover paging load states, biometric capability
 * checks, a node-tree applier, connectivity monitoring, pointer interop dispatch, a delayed single
 * observer, instance lookup, launchpad API calls and two toString formats. Each method casts the
 * slots to the types its matching constructor stored, so it may only be called on an instance
 * built that way; any other instance fails with a ClassCastException or sees nulls. Some
 * constructors register listeners or callbacks at once, and the connectivity role needs shutdown
 * to undo its registration.
 */
package app.launchpad

import android.hardware.biometrics.BiometricManager
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.datastore.preferences.protobuf.j0
import app.CompatActivity
import audio.RoutingCallback
import audio.RoutingChangedListener
import auth.BiometricManagerApi29
import auth.BiometricManagerApi30
import auth.KeyGenHelper
import auth.KeyguardHelper
import auth.PackageManagerHelper
import app.analytics.BiometricContext
import callbacks.SystemCallbacks
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LaunchpadCategoriesResponse
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import connectivity.NetworkObserver
import crypto.CryptoWrapper
import cryptoutils.CryptoObjects
import di.DiContext
import disposables.SequentialSubscription
import disposables.Subscription
import app.onboarding.ErrorViewModel
import ext.ClassNames
import factory.InstanceProvider
import helpers.SubscriptionHelper
import input.PointerChangeHandler
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Signature
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import layout.NodeCoordinates
import listeners.ConnectivityCallback
import node.ListHost
import operators.DelayedSingle
import paging.LoadState
import paging.LoadStateMap
import paging.LoadStates
import paging.LoadType
import paging.NotLoading
import platform.OwnerView
import pointer.DispatchState
import pointer.InteropCallback
import pointer.InteropFilter
import pointer.PointerChange
import pointer.PointerEventBatch
import pointer.PointerEvents
import qualifier.ScopeQualifier
import rx.ResultObserver
import tasks.ErrorTask
import text.ValueNode
import translation.TranslationStrings
import translation.TranslationsRepository
import tree.NodeApplier
import work.SuccessTask
import com.quaranix.messenger.android.R

/**
 * The three interfaces share one class, so each override only works for the kind that filled the
 * slots it reads.
 */
class LaunchpadSource : ResultObserver, NodeApplier, NetworkObserver {
    /**
     * Set by every constructor: 0 deep-link request, 1 audio routing, 4 crypto, 5 delayed
     * observer, 7 load states, 8 pointer interop, 9 value list, 10 biometrics, 11 instance
     * registry, 12 launchpad API, 13 node applier, 14 connectivity; the int constructors take it
     * from the caller. toString switches on it for kinds 0 and 9.
     */
    val kind: Int
    /**
     * Depending on kind this is, for example, the API client, the lock, the root node, the
     * ConnectivityManager or the refresh load state.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Launchpad API role: client in primary, translations in secondary, error handler in tertiary,
     * read by the favorite and category calls.
     */
    constructor(apiInterface: CoyoApiInterface, memoryDatabase: CoyoMemoryDatabase, translationsRepository: TranslationsRepository, errorHandler: ErrorViewModel) {
        kind = 12
        primary = apiInterface
        secondary = translationsRepository
        tertiary = errorHandler
    }
    /**
     * Leaves all three slots null; marker is not read.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }
    /**
     * The callback is registered during construction and kept in tertiary, because shutdown must
     * unregister that same object.
     */
    constructor(connectivityManager: ConnectivityManager, callbacks: SystemCallbacks) {
        kind = 14
        primary = connectivityManager
        secondary = callbacks
        val callback = ConnectivityCallback(this, 3)
        tertiary = callback
        // Only networks with capability 12 are requested, matching the checks in hasNetwork and
        // onNetworkAvailabilityChanged.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }
    /**
     * Any of the three may be null; toString skips the null ones.
     */
    constructor(uri: Uri?, action: String?, mimeType: String?) {
        kind = 0
        primary = uri
        secondary = action
        tertiary = mimeType
    }
    /**
     * Instance registry role: secondary maps lookup keys to providers for resolveInstance;
     * tertiary is a second concurrent map.
     */
    constructor(koin: DiContext) {
        kind = 11
        primary = koin
        secondary = ConcurrentHashMap<String, InstanceProvider>()
        tertiary = ConcurrentHashMap<String, Any>()
    }
    /**
     * Pointer interop role. Primary, the layout coordinates, starts null and must be set before
     * dispatchPointerEvent, which throws otherwise; the dispatch state starts Unknown.
     */
    constructor(filter: InteropFilter) {
        kind = 8
        tertiary = filter
        secondary = DispatchState.Unknown
    }
    /**
     * Delayed observer role: primary holds whatever was last subscribed or scheduled, secondary is
     * the downstream observer, and tertiary supplies the scheduler, delay and unit.
     */
    constructor(source: DelayedSingle, subscription: SequentialSubscription, downstream: ResultObserver) {
        kind = 5
        tertiary = source
        primary = subscription
        secondary = downstream
    }
    /**
     * Kind 7 starts all three load states at NotLoading.INITIAL for getStateFor, setState and
     * getStates. Any other kind sets up the lock, flow and map that withLock uses.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                val state = NotLoading.INITIAL
                primary = state
                secondary = state
                tertiary = state
            }
            else -> {
                primary = ReentrantLock()
                secondary = MutableStateFlow(LoadStates.IDLE)
                tertiary = LoadStateMap()
            }
        }
    }
    /**
     * Primary and tertiary both start at the same head node. toString walks from the node after
     * the head, so the head's own value never appears.
     */
    constructor(className: String) {
        kind = 9
        val head = ValueNode(27)
        primary = head
        tertiary = head
        secondary = className
    }
    /**
     * Applier role: primary is the fixed root, tertiary the current node, and secondary a stack of
     * earlier current nodes for pushSnapshot and pop.
     */
    constructor(root: ListHost) {
        kind = 13
        primary = root
        secondary = ArrayList<Any?>()
        tertiary = root
    }
    /**
     * Each of the three crypto constructors fills one slot and nulls the other two, so a holder
     * carries exactly one of signature, cipher or mac.
     */
    constructor(signature: Signature) {
        kind = 4
        primary = signature
        secondary = null
        tertiary = null
    }
    constructor(cipher: Cipher) {
        kind = 4
        secondary = cipher
        primary = null
        tertiary = null
    }
    constructor(mac: Mac) {
        kind = 4
        tertiary = mac
        secondary = null
        primary = null
    }
    /**
     * On API 29 both slots are filled. From API 30 only the BiometricManager is set, and up to API
     * 28 only the BiometricContext that canAuthenticateFingerprint reads.
     */
    constructor(biometricContext: BiometricContext) {
        kind = 10
        val context = biometricContext.context
        primary = biometricContext
        val sdkInt = Build.VERSION.SDK_INT
        secondary = if (sdkInt >= 29) BiometricManagerApi29.create(context) else null
        tertiary = if (sdkInt <= 29) BiometricContext(context, 0.toShort()) else null
    }
    /**
     * The routing listener is registered at construction on a handler for the calling thread's
     * looper. The !! throws if that thread has no Looper.
     */
    constructor(audioTrack: AudioTrack, routingCallback: RoutingCallback) {
        kind = 1
        primary = audioTrack
        secondary = routingCallback
        tertiary = RoutingChangedListener(this)
        val handler = Handler(Looper.myLooper()!!)
        audioTrack.addOnRoutingChangedListener(tertiary as RoutingChangedListener, handler)
    }

    /**
     * Runs block on the map under the lock, then publishes refresh, prepend and append from the
     * map as a new LoadStates while still holding the lock, so each published value reflects one
     * completed block. If block throws, nothing is published, and finally still releases the lock.
     */
    fun <T> withLock(block: (LoadStateMap) -> T): T {
        val stateMap = tertiary as LoadStateMap
        val reentrantLock: ReentrantLock = primary as ReentrantLock
        try {
            reentrantLock.lock()
            val result: T = block(stateMap)
            @Suppress("UNCHECKED_CAST")
            val mutableStateFlow = secondary as MutableStateFlow<LoadStates>
            val refresh = stateMap.get(LoadType.REFRESH)
            val append = stateMap.get(LoadType.APPEND)
            val prepend = stateMap.get(LoadType.PREPEND)
            mutableStateFlow.value = LoadStates(refresh, prepend, append)
            return result
        } finally {
            reentrantLock.unlock()
        }
    }

    /**
     * From API 30 it returns whatever BiometricManagerApi30 gives. Below 30 it builds the answer
     * from keyguard state, a reflective crypto check on API 29, a device model list and the
     * fingerprint check. Example on API 28, once the earlier checks pass, with the fingerprint
     * feature and a secure keyguard: a fingerprint result of 11 gives -1, and a result of 0 gives
     * 0.
     */
    fun canAuthenticate2(authenticators: Int): Int {
        val biometricContext: BiometricContext = primary as BiometricContext
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 30) {
            val biometricManager = secondary as BiometricManager?
            if (biometricManager == null) {
                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                return 1
            }
            return BiometricManagerApi30.canAuthenticate(biometricManager, authenticators)
        }
        // Below API 30, authenticators rejected by this check give -2 without touching any
        // manager.
        if (!android.support.v4.media.session.b_2.z(authenticators)) {
            return -2
        }
        // Zero authenticators, or no KeyguardManager, fall through to the final 12.
        if (authenticators != 0) {
            val context = biometricContext.context
            if (KeyguardHelper.getKeyguardManager(context) != null) {
                // When this check passes, the answer depends only on the keyguard: 0 if the device
                // is secure, 11 if not.
                if (android.support.v4.media.session.b_2.v(authenticators)) {
                    val keyguard = KeyguardHelper.getKeyguardManager(context)
                    if (keyguard != null && KeyguardHelper.isDeviceSecure(keyguard)) {
                        return 0
                    }
                    return 11
                }
                if (sdkInt == 29) {
                    // Only the low eight bits are compared. 255 or 0x10FF (low byte 0xFF) go
                    // straight to the plain API 29 check, while 15 (low byte 0x0F) goes through
                    // the crypto-object path below.
                    if ((authenticators and 0xff) == 255) {
                        val biometricManager2 = secondary as BiometricManager?
                        if (biometricManager2 == null) {
                            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                            return 1
                        }
                        return BiometricManagerApi29.canAuthenticate(biometricManager2)
                    }
                    // If the method lookup returns null, the crypto path is skipped and the plain
                    // check below decides.
                    val method = BiometricManagerApi29.getCanAuthenticateMethod()
                    if (method != null) {
                        // Creates an AES key in the AndroidKeyStore under the alias
                        // "androidxBiometric", initializes a CBC/PKCS7 cipher with it and wraps
                        // the cipher. Each listed failure is only logged and leaves the wrapper
                        // null.
                        var cryptoWrapper: CryptoWrapper? = null
                        try {
                            val keyStore = KeyStore.getInstance("AndroidKeyStore")
                            keyStore.load(null)
                            val builder = KeyGenHelper.newBuilder("androidxBiometric", 3)
                            KeyGenHelper.setBlockModes(builder)
                            KeyGenHelper.setEncryptionPaddings(builder)
                            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                            KeyGenHelper.init(keyGenerator, KeyGenHelper.build(builder))
                            keyGenerator.generateKey()
                            val secretKey = keyStore.getKey("androidxBiometric", null) as SecretKey?
                            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                            cipher.init(1, secretKey)
                            cryptoWrapper = CryptoWrapper(cipher)
                        } catch (e: NoSuchPaddingException) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                        } catch (e: NoSuchAlgorithmException) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                        } catch (e: CertificateException) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                        } catch (e: KeyStoreException) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                        } catch (e: InvalidKeyException) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                        } catch (e: InvalidAlgorithmParameterException) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                        } catch (e: UnrecoverableKeyException) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                        } catch (e: IOException) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                        } catch (e: NoSuchProviderException) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                        }
                        // If no CryptoObject results, the reflective call is skipped.
                        val cryptoObject = CryptoObjects.toCryptoObject(cryptoWrapper)
                        if (cryptoObject != null) {
                            try {
                                // The method is invoked on secondary. A non-Int result or a
                                // reflection failure is logged and control falls through to the
                                // plain check, so this path only decides when it returns an Int.
                                val value = method.invoke(secondary as BiometricManager?, cryptoObject)
                                if (value is Int) {
                                    return value
                                }
                                Log.w("BiometricManager", "Invalid return type for canAuthenticate(CryptoObject).")
                            } catch (e: IllegalAccessException) {
                                Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e)
                            } catch (e: IllegalArgumentException) {
                                Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e)
                            } catch (e: InvocationTargetException) {
                                Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e)
                            }
                        }
                    }
                    // This fallback for API 29 runs when the crypto path gave no answer.
                    val biometricManager3 = secondary as BiometricManager?
                    var canAuthenticate: Int
                    if (biometricManager3 == null) {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                        canAuthenticate = 1
                    } else {
                        canAuthenticate = BiometricManagerApi29.canAuthenticate(biometricManager3)
                    }
                    // Build.MODEL is compared exactly, including case, with each entry of the
                    // array; the !! on context below throws if the BiometricContext holds no
                    // context.
                    val model = Build.MODEL
                    // Models listed in this array resource keep the BiometricManager result
                    var isListedModel = false
                    if (Build.VERSION.SDK_INT < 30 && model != null) {
                        val models = context!!.resources.getStringArray(R.array.assume_strong_biometrics_models)
                        for (listedModel in models) {
                            if (model == listedModel) {
                                isListedModel = true
                                break
                            }
                        }
                    }
                    // For unlisted models a result of 0 is checked again. A missing or insecure
                    // keyguard takes the fingerprint result; a secure one keeps 0 only if the
                    // fingerprint check also gives 0, and otherwise gives -1. Any non-zero result,
                    // or a listed model, is returned unchanged.
                    if (!isListedModel && canAuthenticate == 0) {
                        var fallback = 0
                        val keyguard = KeyguardHelper.getKeyguardManager(biometricContext.context)
                        if (keyguard == null || !KeyguardHelper.isDeviceSecure(keyguard)) {
                            fallback = canAuthenticateFingerprint()
                        } else if (canAuthenticateFingerprint() != 0) {
                            fallback = -1
                        }
                        canAuthenticate = fallback
                    }
                    return canAuthenticate
                }
                // Below API 28 the fingerprint check alone decides.
                if (sdkInt != 28) {
                    return canAuthenticateFingerprint()
                }
                // On API 28, a device without the fingerprint feature, or without a package
                // manager, falls through to 12.
                if (context != null && context.packageManager != null && PackageManagerHelper.hasFingerprintFeature(context.packageManager)) {
                    val keyguard2 = KeyguardHelper.getKeyguardManager(biometricContext.context)
                    if (keyguard2 == null || !KeyguardHelper.isDeviceSecure(keyguard2)) {
                        return canAuthenticateFingerprint()
                    }
                    if (canAuthenticateFingerprint() == 0) {
                        return 0
                    }
                    return -1
                }
            }
        }
        // Reached when authenticators is 0 or no KeyguardManager is available.
        return 12
    }

    /**
     * Forwards the three arguments unchanged to move on the current node.
     */
    public override fun onInserted(first: Int, second: Int, count: Int) {
        (tertiary as ListHost).move(first, second, count)
    }

    /**
     * Acts on the current node (tertiary), which pushSnapshot and pop change, not on the root.
     */
    public override fun onRemoved(index: Int, count: Int) {
        (tertiary as ListHost).removeAt(index, count)
    }

    public override fun onChanged(index: Int, tag: Any?) {
        val node: ListHost = tag as ListHost
    }

    /**
     * Returns the current node, the value that pushSnapshot saves and pop restores.
     */
    override fun getSnapshot(): Any? {
        return tertiary
    }

    /**
     * Returns true as soon as any network reports capability 12. An empty network list, or
     * networks with null capabilities, give false.
     */
    override fun hasNetwork(): Boolean {
        val connectivityManager = primary as ConnectivityManager
        val allNetworks: Array<Network> = connectivityManager.allNetworks
        for (network in allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                return true
            }
        }
        return false
    }

    /**
     * The tag must be a ListHost or the cast throws; it is inserted into the current node, not the
     * root.
     */
    public override fun onMovedTo(position: Int, tag: Any?) {
        val node = tag as ListHost
        (tertiary as ListHost).insertAt(position, node)
    }

    /**
     * Pushes the current node onto the stack and makes the argument current; each push needs a
     * matching pop to return to the earlier node.
     */
    @Suppress("UNCHECKED_CAST")
    override fun pushSnapshot(applyChangesTo: Any?) {
        (secondary as ArrayList<Any?>).add(tertiary)
        tertiary = applyChangesTo
    }

    /**
     * Reads the BiometricContext in tertiary, which exists only up to API 29, so on later versions
     * this returns 1. Otherwise it returns 12 with no fingerprint hardware, 11 with hardware but
     * nothing enrolled, and 0 when fingerprints are enrolled. The manager is fetched twice, and a
     * null from either lookup gives 12 or 11 respectively.
     */
    fun canAuthenticateFingerprint(): Int {
        val biometricContext: BiometricContext? = tertiary as BiometricContext?
        if (biometricContext == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.")
            return 1
        }
        val context = biometricContext.context
        val fingerprintManager = BiometricContext.getFingerprintManager(context)
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
            val enrolledManager = BiometricContext.getFingerprintManager(context)
            if (enrolledManager != null && enrolledManager.hasEnrolledFingerprints()) {
                return 0
            }
            return 11
        }
        return 12
    }

    /**
     * Returns the applier to its start: empties the stack, makes the root current again and calls
     * removeAll on the root.
     */
    fun reset() {
        (secondary as ArrayList<*>).clear()
        tertiary = primary
        (primary as ListHost).removeAll()
    }

    /**
     * Returns true only for a successful HTTP response. A null response fails the !! and, like any
     * other exception, is caught and turned into false.
     */
    suspend fun deleteFavorite(launchpadId: String): Boolean {
        return try {
            if ((primary as CoyoApiInterface).deleteFavoriteLaunchpad(launchpadId)!!.raw.isSuccessful) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * If any change is already consumed, a dispatch in progress gets one last dispatch through
     * InteropCallback with the final flag true. The state then becomes NotDispatching and the
     * event goes no further. Otherwise the event is dispatched through a PointerChangeHandler that
     * is given this instance.
     */
    fun dispatchPointerEvent(event: PointerEventBatch) {
        val filter: InteropFilter = tertiary as InteropFilter
        val changes = event.changes
        val size: Int = changes.size
        var index = 0
        while (index < size) {
            if ((changes[index] as PointerChange).isConsumed()) {
                if (secondary == DispatchState.Dispatching) {
                    // Coordinates are read only in this branch, so missing coordinates throw here
                    // only when a dispatch is in progress.
                    val coordinates: NodeCoordinates = (primary as NodeCoordinates?) ?: throw IllegalStateException("layoutCoordinates not set")
                    PointerEvents.dispatch(event, coordinates.localToRoot(0L), InteropCallback(filter, 0), true)
                }
                secondary = DispatchState.NotDispatching
                return
            }
            index += 1
        }
        // Primary must hold the layout coordinates by now, or this throws.
        val coordinates: NodeCoordinates = (primary as NodeCoordinates?) ?: throw IllegalStateException("layoutCoordinates not set")
        PointerEvents.dispatch(event, coordinates.localToRoot(0L), PointerChangeHandler(4, this, filter), false)
        // Checked after the dispatch, so it sees any state change made while the event was
        // handled. While dispatching, every change in the batch is consumed, and suppressMovement
        // is set to the inverse of the filter's disallowIntercept; for example, true gives false.
        if (secondary == DispatchState.Dispatching) {
            val changeCount: Int = changes.size
            var i = 0
            while (i < changeCount) {
                (changes[i] as PointerChange).consume()
                i += 1
            }
            val internalEvent = event.internalEvent
            if (internalEvent != null) {
                internalEvent.suppressMovement = !filter.disallowIntercept
            }
        }
    }

    /**
     * Ends changes on the current node, which is not the root while a push is still unmatched.
     */
    override fun dispose() {
        (tertiary as ListHost).onEndChanges()
    }

    /**
     * Errors are scheduled with zero delay, unlike onSuccess. The scheduled task replaces whatever
     * the sequential subscription held.
     */
    override fun onError(throwable: Throwable) {
        val subscription: SequentialSubscription = primary as SequentialSubscription
        val source: DelayedSingle = tertiary as DelayedSingle
        SubscriptionHelper.replace(subscription, source.scheduler.scheduleDirect(ErrorTask(25, this, throwable, false), 0L, source.unit))
    }

    /**
     * Stores the upstream subscription in the same holder that later receives the scheduled task.
     */
    override fun onSubscribe(subscription: Subscription) {
        val sequential: SequentialSubscription = primary as SequentialSubscription
        SubscriptionHelper.replace(sequential, subscription)
    }

    /**
     * Success is delivered only after source.delay in source.unit. The scheduled task takes the
     * place of the upstream subscription in the holder.
     */
    public override fun onSuccess(v: Any?) {
        val subscription: SequentialSubscription = primary as SequentialSubscription
        val source: DelayedSingle = tertiary as DelayedSingle
        SubscriptionHelper.replace(subscription, source.scheduler.scheduleDirect(SuccessTask(21, this, v, false), source.delay, source.unit))
    }

    /**
     * Restores the node saved by the last pushSnapshot. On an empty stack, removeAt(-1) throws
     * IndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun pop() {
        val mutableList: ArrayList<Any?> = secondary as ArrayList<Any?>
        tertiary = mutableList.removeAt((mutableList.size) - 1)
    }

    /**
     * Ordinal 0 reads primary, 1 reads secondary and 2 reads tertiary, the same slots setState
     * writes; any other ordinal throws.
     */
    fun getStateFor(loadType: LoadType): LoadState? {
        return when (loadType.ordinal) {
            0 -> primary as LoadState?
            1 -> secondary as LoadState?
            2 -> tertiary as LoadState?
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * A network failure, an unsuccessful response or any later exception gives an empty list, and
     * failures also go to the error handler. A successful response whose extracted body is null
     * gives null; otherwise every category is mapped. Categories named exactly "favorites" or
     * "personal" get a translated name written into the response object before mapping; other
     * names stay as received.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCategories(): List<Any>? {
        val translationsRepository = secondary as TranslationsRepository
        val resp = try {
            (primary as CoyoApiInterface).getLaunchpadCategories("100")
        } catch (e: Exception) {
            (tertiary as ErrorViewModel).handleError(e)
            return emptyList()
        }
        try {
            if (resp!!.raw.isSuccessful) {
                // The cast is unchecked, so elements of another type fail only when the mapping
                // reads them.
                val categories = j0.q(resp) as List<LaunchpadCategoriesResponse>?
                if (categories != null) {
                    return categories.map {
                        val name = it.name
                        if (name == "favorites") {
                            it.name = (translationsRepository as TranslationStrings).getString(R.string.launchpad_favorites)
                        } else if (name == "personal") {
                            it.name = (translationsRepository as TranslationStrings).getString(R.string.launchpad_personal)
                        }
                        it.toLaunchpadCategory()
                    }
                }
                return null
            }
            return emptyList()
        } catch (e: Exception) {
            (tertiary as ErrorViewModel).handleError(e)
            return emptyList()
        }
    }

    /**
     * Uses the same request and the same empty-versus-null results as fetchCategories, but maps
     * names as received.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCategoriesWithoutTranslation(): List<Any>? {
        val resp = try {
            (primary as CoyoApiInterface).getLaunchpadCategories("100")
        } catch (e: Exception) {
            (tertiary as ErrorViewModel).handleError(e)
            return emptyList()
        }
        try {
            if (resp!!.raw.isSuccessful) {
                val categories = j0.q(resp) as List<LaunchpadCategoriesResponse>?
                if (categories != null) {
                    return categories.map { it.toLaunchpadCategory() }
                }
                return null
            }
            return emptyList()
        } catch (e: Exception) {
            (tertiary as ErrorViewModel).handleError(e)
            return emptyList()
        }
    }

    /**
     * Must run on the connectivity instance, because it unregisters the callback that the
     * constructor registered.
     */
    override fun shutdown() {
        (primary as ConnectivityManager).unregisterNetworkCallback(tertiary as ConnectivityCallback)
    }

    /**
     * Does nothing when the root has no owner.
     */
    fun refresh() {
        val owner = (primary as ListHost).owner
        if (owner != null) {
            (owner as OwnerView).endApplyChanges()
        }
    }

    /**
     * Kind 0 example: a uri with a null action and null mimetype gives "NavDeepLinkRequest{
     * uri=<uri> }". Kind 9 prints the name followed by the values after the head node. Other kinds
     * use the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            0 -> {
                val mimeType = tertiary as String?
                val action = secondary as String?
                val stringBuilder = StringBuilder("NavDeepLinkRequest{")
                val uri = primary as Uri?
                if (uri != null) {
                    stringBuilder.append(" uri=")
                    stringBuilder.append(uri.toString())
                }
                if (action != null) {
                    stringBuilder.append(" action=")
                    stringBuilder.append(action)
                }
                if (mimeType != null) {
                    stringBuilder.append(" mimetype=")
                    stringBuilder.append(mimeType)
                }
                return stringBuilder.append(" }").toString()
            }
            9 -> {
                val stringBuilder = StringBuilder(32)
                stringBuilder.append(secondary as String?)
                stringBuilder.append('{')
                var node: ValueNode? = (primary as ValueNode).next as ValueNode?
                var separator = ""
                while (node != null) {
                    val value = node.value
                    stringBuilder.append(separator)
                    // Arrays are wrapped in a one-element array for deepToString, and the outer
                    // brackets are cut off. intArrayOf(1, 2) becomes "[[1, 2]]" and then "[1, 2]",
                    // so nodes holding "a" and that array print as name{a, [1, 2]}; the separator
                    // is empty before the first value.
                    if (value != null && value.javaClass.isArray) {
                        val deepToString = Arrays.deepToString(arrayOf(value))
                        stringBuilder.append(deepToString, 1, deepToString.length - 1)
                    } else {
                        stringBuilder.append(value)
                    }
                    node = node.next as ValueNode?
                    separator = ", "
                }
                return stringBuilder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * The key is the full class name, then "::", then the qualifier's string form. With no
     * provider under that key the result is null; otherwise the provider's value is cast unchecked
     * to T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> resolveInstance(clazz: KClass<*>, scopeQualifier: ScopeQualifier, instanceContext: DiContext): T? {
        val key: String = ClassNames.fullName(clazz) + "::" + scopeQualifier
        val instance = ((secondary as ConcurrentHashMap<String, InstanceProvider>)[key])?.get(instanceContext)
        return instance as T?
    }

    /**
     * Refresh goes to primary, prepend to secondary and append to tertiary, so getStates returns
     * the same three.
     */
    fun setStates(states: LoadStates) {
        primary = states.refresh
        tertiary = states.append
        secondary = states.prepend
    }

    /**
     * Writes the slot that getStateFor reads for the same ordinal.
     */
    fun setState(type: LoadType, state: LoadState) {
        when (type.ordinal) {
            0 -> primary = state
            1 -> secondary = state
            2 -> tertiary = state
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Follows the same result rules as deleteFavorite: only a successful response gives true, and
     * any exception gives false.
     */
    suspend fun addFavorite(launchpadId: String): Boolean {
        return try {
            val resp = (primary as CoyoApiInterface).putFavoriteLaunchpad(launchpadId)
            return resp!!.raw.isSuccessful
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Every slot must already hold a LoadState; a null slot makes the cast throw.
     */
    fun getStates(): LoadStates {
        return LoadStates(
            primary as LoadState,
            secondary as LoadState,
            tertiary as LoadState,
        )
    }


    companion object {
        /**
         * Stores the application context, so the returned instance holds no reference to the
         * activity itself.
         */
        @JvmStatic
        fun fromActivity(activity: CompatActivity): LaunchpadSource {
            val biometricContext = BiometricContext()
            biometricContext.context = activity.applicationContext
            return LaunchpadSource(biometricContext)
        }

        /**
         * Throws an Error, not an exception, on API 29 and later.
         */
        @JvmStatic
        fun checkPreApi29() {
            if (Build.VERSION.SDK_INT >= 29) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }

        @JvmStatic
        fun onNetworkAvailabilityChanged(source: LaunchpadSource, network: Network?, hasNetworkCallbackCapability: Boolean) {
            val allNetworks: Array<Network> = (source.primary as ConnectivityManager).allNetworks
            var hasNetwork = false
            for (candidate in allNetworks) {
                val connected: Boolean = if (candidate == network) {
                    hasNetworkCallbackCapability
                } else {
                    val networkCapabilities = (source.primary as ConnectivityManager).getNetworkCapabilities(candidate)
                    networkCapabilities != null && networkCapabilities.hasCapability(12)
                }
                if (connected) {
                    hasNetwork = true
                    break
                }
            }
            val callbacks = source.secondary as SystemCallbacks
            synchronized(callbacks) {
                if (callbacks.loaderReference.get() != null) {
                    callbacks.isOnline = hasNetwork
                } else {
                    callbacks.shutdown()
                }
            }
        }
    }
}
