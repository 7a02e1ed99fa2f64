/*
 * Each instance plays one of many unrelated roles, chosen by the constructor used. The constructor
 * fixes a kind code and fills three untyped slots with the objects that role needs. Each public
 * method then casts those slots back to the types its role expects, so a method called on an
 * instance built for a different role fails at its first cast. Roles include posting a push
 * notification from message parameters, building chat previews, pooling text spans, indexing timed
 * subtitle cues, probing image headers, assembling multipart bodies, wrapping an object pool and
 * resolving HDR encoder profiles with a per-quality cache. Several roles change their slots after
 * construction, such as the locale cache, the analytics latch and the multipart content type.
 */
package app.messaging

import analytics.AnalyticsEventLogger
import analytics.AnalyticsEventReceiver
import analyzer.Measure
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import android.util.Rational
import android.view.View
import androidx.core.graphics.drawable.IconCompat
import androidx.datastore.preferences.protobuf.j0
import androidx.work.impl.WorkDatabase_Impl
import arch.InfoFunction
import bitmaprecycle.ArrayPool
import bytes.ByteString
import bytes.ByteStrings
import callbacks.StateCallback
import cameraimpl.CaptureRequest
import cameraimpl.EncoderProfilesProvider
import cameraimpl.EncoderProfilesProxy
import cameraimpl.ImmutableEncoderProfiles
import cameraimpl.RequestProcessor
import cameraimpl.VideoProfile
import checks.Conditions
import collection.HashScatterMap
import collection.ObjectList
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.firebase.encoders.EncodingException
import com.google.firebase.messaging.FirebaseMessagingService
import comparators.KindComparator
import completer.Completer
import completer.CompleterResolver
import concurrent.ListenableFuture
import concurrent.MoreExecutors
import control.Controller
import control.EventHandler
import converter.RequestConverter
import dispatch.DispatchCallback
import editor.SpanFactory
import editor.SpannableText
import encoder.CallbackAdapter
import encoder.EncoderConfig
import encoder.EncoderInfo
import encoder.EncoderInfoImpl
import encoderconfig.ConfigUtil
import encoding.Encoder
import encoding.ObjectEncoder
import engine.Engine
import engine.EngineJob
import errors.CancelledOperationException
import extractor.ExtractorOutput
import extractor.TrackOutput
import factorypools.Factory
import factorypools.Poolable
import factorypools.Resetter
import fcm.ImageDownload
import fcm.NotificationSupport
import formats.FormatHelper
import futures.FutureCallback
import futures.Futures
import glideutil.ByteBufferStream
import glideutil.ByteBufferUtil
import glideutil.Preconditions
import gmscommon.GmsPreconditions
import handlers.MultiHandler
import headerparsing.HeaderParser
import helpers.ContactUtils
import helpers.ViewUtils
import hosts.StateHolder
import httpclient.MediaType
import httpclient.MultipartBody
import httpclient.MultipartPart
import httpclient.RequestBody
import httputil.HttpUtil
import imagereader.BufferedStream
import imagereader.ImageReader
import intl.TextLocale
import intl.TextLocaleList
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import jobs.CallableTask
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import listeners.Listener
import locking.LockObject
import logging.CrashLogger
import measuring.Measurer
import mediacommon.Format
import mediacommon.FormatBuilder
import mediacommon.MimeTypes
import mediautil.Assertions
import mediautil.Util
import model.Contact
import model.Message
import multipart.PartFactory
import notifications.AudioAttributesHelper
import notifications.BigPictureStyle
import notifications.BigTextStyle
import notifications.NotificationBuilder
import pools.Pool
import pools.SimplePool
import protoencoding.ProtobufEncoderContext
import render.BaseRenderer
import request.ResourceCallback
import runnables.TaskRunnable
import scheduling.HandlerScheduledFuture
import sei.SeiMessageQueue
import snapshot.DerivedValue
import state.ValueState
import subtitles.Subtitle
import support.NotificationParams
import support.ProfileProvider
import surface.PendingState
import tasks.TaskCompletionSource
import tracking.ChainLink
import tsreader.TrackIdGenerator
import uiplatform.LazyInitializer
import viewsupport.ViewWrapper
import webvtt.CueInfo
import widgets.ConstraintWidget
import widgets.WidgetContainer
import com.quaranix.messenger.android.R

// Multi-purpose adapter: [kind] selects which role an instance plays and how the three slots are used.
class DeletionAdapter2 : FutureCallback, AnalyticsEventReceiver, AnalyticsEventLogger, CompleterResolver, RequestConverter, ImageReader, ChainLink, EncoderProfilesProvider, Pool<Any>, Subtitle {
    /**
     * Role code fixed at construction. decodeBitmap, getImageOrientation, getImageType, onSuccess
     * and onFailure branch on it: they treat 13 or 2 specially and send every other value to the
     * alternate branch. No dedicated constructor here sets 2 or 13, so those instances come from
     * the generic constructors.
     */
    val kind: Int
    /**
     * The meaning of each slot depends on kind. For kind 24, for example, primary is the cue list,
     * secondary holds per-cue start and end times, and tertiary is a sorted copy of those times.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Stores the arguments as given and never checks them against kind. The caller must put each
     * object in the slot that the chosen role's methods will cast.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, tertiary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Same effect as the generic constructor, but the slots are passed in the order tertiary,
     * primary, secondary, with kind last.
     */
    constructor(tertiary: Any?, primary: Any?, secondary: Any?, flag: Boolean, kind: Int) : this(kind, primary, secondary, tertiary)

    /**
     * Request-body role used by serializeBody. The handler placed in tertiary must itself hold a
     * StringFormat in its primary slot, because serializeBody reads it from there.
     */
    constructor(contentType: MediaType, saver: SerializationStrategy<*>, serializer: MultiHandler) {
        kind = 8
        primary = contentType
        secondary = saver
        tertiary = serializer
    }

    /**
     * Preview role for buildPreview: primary renders the message body, secondary supplies strings
     * and drawables, and tertiary decides whether a sender is the current user.
     */
    constructor(baseRenderer: BaseRenderer, application: Context, contactUtils: ContactUtils) {
        kind = 1
        primary = baseRenderer
        secondary = application
        tertiary = contactUtils
    }

    /**
     * Pools the spans already on the text, grouped by class, for obtainSpan and removeAllSpans. A
     * span is kept only when its exact runtime class is a registered key, so a subclass of a
     * registered type is skipped. Example: with a factory registered only for class A, a text
     * holding spans a1, a2 of class A and b1 of class B yields {A: [a1, a2]}, in the order
     * getSpans returned them.
     */
    constructor(text: SpannableText, spanFactories: HashMap<*, *>) {
        kind = 16
        primary = text
        secondary = spanFactories
        val types = spanFactories.keys as Collection<Any?>
        val spans = text.getSpans(0, text.length, Any::class.java)
        val spansByType = HashMap<Any?, Any?>(3)
        for (span in spans) {
            val type = span.javaClass
            if (types.contains(type)) {
                // A list is created only when the first matching span of a class is found. A class
                // with no span on the text therefore gets no entry, and obtainSpan falls back to
                // its factory.
                var list = spansByType[type] as MutableList<Any?>?
                if (list == null) {
                    list = ArrayList<Any?>(3)
                    spansByType[type] = list
                }
                list.add(span)
            }
        }
        tertiary = spansByType
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        InsertionAdapter(database, 4)
        secondary = DeletionAdapter(database, 2)
        tertiary = DeletionAdapter(database, 3)
    }

    /**
     * Indexes timed cues for the subtitle methods. secondary keeps times in cue order, with cue
     * i's start at 2i and its end at 2i+1, for getCues. tertiary holds all those instants sorted,
     * for getEventTime and getNextEventTimeIndex. Example: cues [0,5] and [2,3] give secondary
     * {0,5,2,3} and tertiary {0,2,3,5}, so size() returns 4.
     */
    constructor(cueInfos: ArrayList<*>) {
        kind = 24
        // The input list is copied before it is wrapped, so later changes to cueInfos do not alter
        // the cues this index reports.
        primary = Collections.unmodifiableList(ArrayList<Any?>(cueInfos))
        secondary = LongArray(cueInfos.size * 2)
        for (index in 0 until cueInfos.size) {
            val info = cueInfos[index] as CueInfo
            val timeIndex = index * 2
            val times = secondary as LongArray
            times[timeIndex] = info.startTimeUs
            times[timeIndex + 1] = info.endTimeUs
        }
        val times = secondary as LongArray
        // The sort runs on a copy so that secondary stays in cue order. Sorting in place would
        // break the start/end pairing that getCues reads by index.
        val sortedTimes = Arrays.copyOf(times, times.size)
        tertiary = sortedTimes
        Arrays.sort(sortedTimes)
    }

    /**
     * Analytics relay role. secondary is a fresh object used only as the lock in logEventAndAwait,
     * and primary is the handler that actually logs. tertiary stays null except while a logging
     * call is waiting on its latch.
     */
    constructor(logger: MultiHandler) {
        kind = 4
        val timeUnit = TimeUnit.MILLISECONDS
        secondary = Any()
        primary = logger
    }

    /**
     * Closed-caption role. primary lists one Format per caption channel, and secondary holds one
     * TrackOutput per format, all null until appendCaptionTracks fills them. The SEI queue in
     * tertiary is built with a callback adapter that refers back to this instance.
     */
    constructor(formats: List<*>) {
        kind = 25
        primary = formats
        secondary = arrayOfNulls<TrackOutput>(formats.size)
        tertiary = SeiMessageQueue(CallbackAdapter(this, 27))
    }

    /**
     * Notification role for showNotification: tertiary holds the message parameters, secondary is
     * the service used as the Context, and primary runs the image download.
     */
    constructor(service: FirebaseMessagingService, params: NotificationParams, executor: ExecutorService) {
        kind = 29
        primary = executor
        secondary = service
        tertiary = params
    }

    /**
     * The lazy value in secondary uses LazyThreadSafetyMode.NONE, so it must only be initialized
     * and read from one thread.
     */
    constructor(view: View) {
        kind = 10
        primary = view
        secondary = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(this, 12))
        tertiary = ViewWrapper(view)
    }

    /**
     * Host role: the setters and getters below read and write fields of tertiary's state object
     * directly, so a value set through one method is what the matching getter returns.
     */
    constructor(host: StateHolder) {
        kind = 26
        tertiary = host
        primary = DispatchCallback(this, 28)
    }

    /**
     * Layout role. collectFlaggedViews refills the list in primary, measureChild reuses the single
     * Measure in secondary for every widget, and layoutChild lays out the container in tertiary.
     */
    constructor(container: WidgetContainer) {
        kind = 22
        primary = ArrayList<Any?>()
        secondary = Measure()
        tertiary = container
    }

    /**
     * Encoder-profile role. tertiary caches resolveProfiles results per quality, including null
     * results, and secondary finds encoder info for a given configuration.
     */
    constructor(provider: ProfileProvider) {
        kind = 19
        tertiary = HashMap<Any?, Any?>()
        primary = provider
        secondary = EncoderInfoImpl.FINDER
    }

    /**
     * Kind 28 holds exactly one image source, either these bytes in primary or, in the next
     * constructor, a URI in secondary; the other slot stays null.
     */
    constructor(bytes: ByteArray, future: ListenableFuture) {
        kind = 28
        primary = bytes
        secondary = null
        tertiary = future
    }

    constructor(uri: Uri, future: ListenableFuture) {
        kind = 28
        primary = null
        secondary = uri
        tertiary = future
    }

    /**
     * tertiary snapshots the value current at construction, so isComplete can tell whether it has
     * changed since. parent links instances into the chain that isComplete walks.
     */
    constructor(value: DerivedValue, parent: DeletionAdapter2?) {
        kind = 12
        primary = value
        secondary = parent
        tertiary = value.value
    }

    /**
     * File-descriptor image reader. The parsers in secondary are tried in list order by
     * getImageOrientation and getImageType. The rewinder in tertiary lets every parser start
     * reading from the beginning of the file.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: ArrayPool) {
        kind = 14
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        primary = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        secondary = parsers
        tertiary = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Chooses slot contents by kind. Kind 11 gets only a lock, 18 starts a multipart builder, and
     * 21 leaves every slot null. Any other kind gets an object list, a scatter map and a lock.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            11 -> tertiary = LockObject(10)
            18 -> {
                // Each builder draws its own random boundary. secondary starts as multipart mixed
                // until setContentType replaces it, and addFormField appends parts to tertiary.
                val boundary: String = UUID.randomUUID().toString()
                primary = ByteStrings.encodeUtf8(boundary)
                secondary = MultipartBody.MIXED
                tertiary = ArrayList<Any?>()
            }
            21 -> {
            }
            else -> {
                primary = ObjectList(16)
                secondary = HashScatterMap()
                tertiary = LockObject(10)
            }
        }
    }

    constructor(engine: Engine, callback: ResourceCallback, engineJob: EngineJob) {
        kind = 7
        tertiary = engine
        secondary = callback
        primary = engineJob
    }

    /**
     * Three parallel arrays of the given length, filled one index at a time by
     * storePermissionResult, so the usable indexes run from 0 to size - 1.
     */
    constructor(size: Int) {
        kind = 3
        primary = arrayOfNulls<Array<String>>(size)
        secondary = arrayOfNulls<IntArray>(size)
        tertiary = arrayOfNulls<IntArray>(size)
    }

    private fun prepare() {
    }

    private fun finish() {
    }

    /**
     * Builds and posts a system notification from the message parameters. Returns true when the
     * message counts as handled, either because the noui flag is set or because the notification
     * was posted. Returns false only when the screen is not locked and this process's entry has
     * importance 100. The image download is submitted early so it runs while the channel, icon,
     * sound and intents are prepared.
     */
    fun showNotification(): Boolean {
        if ((tertiary as NotificationParams).getBoolean("gcm.n.noui")) {
            return true
        }
        val context: Context = secondary as FirebaseMessagingService
        // An app process in the foreground handles the message itself.
        if (!(context.getSystemService("keyguard") as KeyguardManager).inKeyguardRestrictedInputMode()) {
            // Only this process's entry is checked, and the loop stops at it whatever its
            // importance. A null process list, or no entry for this pid, falls through to showing
            // the notification.
            val myPid: Int = android.os.Process.myPid()
            val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo>? =
                (context.getSystemService("activity") as ActivityManager).runningAppProcesses
            if (runningAppProcesses != null) {
                for (info in runningAppProcesses) {
                    if (info.pid == myPid) {
                        if (info.importance == 100) {
                            return false
                        }
                        break
                    }
                }
            }
        }
        // A blank URL means no image. A malformed URL is logged, and the notification is still
        // shown without a picture.
        val imageUrl: String? = (tertiary as NotificationParams).getString("gcm.n.image")
        var imageDownload: ImageDownload?
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                imageDownload = ImageDownload(URL(imageUrl))
            } catch (e: MalformedURLException) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: $imageUrl")
                imageDownload = null
            }
        } else {
            imageDownload = null
        }
        if (imageDownload != null) {
            val executorService: ExecutorService = primary as ExecutorService
            val completionSource = TaskCompletionSource()
            // Submitting now lets the download overlap the rest of the build. Its task is stored
            // on the download and read near the end, when the picture is attached.
            imageDownload.future = executorService.submit(CallableTask(22, imageDownload, completionSource))
            imageDownload.task = completionSource.task
        }
        val service: Context = secondary as FirebaseMessagingService
        val params: NotificationParams = tertiary as NotificationParams
        val packageManager: PackageManager = service.packageManager
        val packageName: String = service.packageName
        var metaData: Bundle? = null
        try {
            // If the app's own info cannot be read, metaData stays null. The empty bundle below
            // then makes every manifest lookup return its default.
            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(packageName, 128)
            if (applicationInfo != null) {
                metaData = applicationInfo.metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("FirebaseMessaging", "Couldn't get own application info: $e")
        }
        val bundle: Bundle = metaData ?: Bundle.EMPTY
        val requestedChannelId: String? = params.getString("gcm.n.android_channel_id")
        // Picks the channel in this order: the channel named in the message if the app has created
        // it, then the manifest default if created, then a fallback channel. Apps targeting SDK
        // below 26, or whose own info cannot be read, get a null channel id.
        val channelId: String? = run channel@{
            try {
                if (service.packageManager.getApplicationInfo(service.packageName, 0).targetSdkVersion < 26) {
                    return@channel null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return@channel null
            }
            val notificationManager: NotificationManager = service.getSystemService(NotificationManager::class.java)!!
            if (!TextUtils.isEmpty(requestedChannelId)) {
                if (notificationManager.getNotificationChannel(requestedChannelId) != null) {
                    return@channel requestedChannelId
                }
                Log.w("FirebaseMessaging", "Notification Channel requested ($requestedChannelId) has not been created by the app. Manifest configuration, or default, value will be used.")
            }
            val manifestChannelId: String? = bundle.getString("com.google.firebase.messaging.default_notification_channel_id")
            if (!TextUtils.isEmpty(manifestChannelId)) {
                if (notificationManager.getNotificationChannel(manifestChannelId) != null) {
                    return@channel manifestChannelId
                }
                Log.w("FirebaseMessaging", "Notification Channel set in AndroidManifest.xml has not been created by the app. Default value will be used.")
            } else {
                Log.w("FirebaseMessaging", "Missing Default Notification Channel metadata in AndroidManifest. Default value will be used.")
            }
            // The fallback channel is created only when it does not exist yet, so later messages
            // reuse it. Its label comes from the app's string resource when one is defined, and is
            // Misc otherwise.
            if (notificationManager.getNotificationChannel("fcm_fallback_notification_channel") == null) {
                val identifier: Int = service.resources.getIdentifier("fcm_fallback_notification_channel_label", "string", service.packageName)
                val channelName: String
                if (identifier == 0) {
                    Log.e("FirebaseMessaging", "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name.")
                    channelName = "Misc"
                } else {
                    channelName = service.getString(identifier)
                }
                notificationManager.createNotificationChannel(NotificationChannel("fcm_fallback_notification_channel", channelName, 3))
            }
            "fcm_fallback_notification_channel"
        }
        // Every PendingIntent built below takes the next value of this shared counter as its
        // request code, so intents from different notifications get different codes.
        val requestCodeGenerator: AtomicInteger = NotificationSupport.requestCodeGenerator
        val appPackageName: String = service.packageName
        val resources: Resources = service.resources
        val appPackageManager: PackageManager = service.packageManager
        val builder = NotificationBuilder(service, channelId)
        // Title and body are looked up as localized strings and passed through
        // limitCharSequenceLength. A body also becomes the big-text style, which a downloaded
        // picture later replaces.
        val title: String? = params.getLocalizedString(resources, appPackageName, "gcm.n.title")
        if (!TextUtils.isEmpty(title)) {
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title)
        }
        val body: String? = params.getLocalizedString(resources, appPackageName, "gcm.n.body")
        if (!TextUtils.isEmpty(body)) {
            builder.contentText = NotificationBuilder.limitCharSequenceLength(body)
            val bigTextStyle = BigTextStyle()
            bigTextStyle.bigText = NotificationBuilder.limitCharSequenceLength(body)
            builder.setStyle(bigTextStyle)
        }
        val iconName: String? = params.getString("gcm.n.icon")
        // Icon search order: the named drawable, the named mipmap, the manifest default icon, the
        // app's own icon, then the platform default app icon. Each candidate must pass
        // isValidIcon, so an identifier that exists but is rejected moves the search on to the
        // next source.
        val iconId: Int = run icon@{
            if (!TextUtils.isEmpty(iconName)) {
                var identifier: Int = resources.getIdentifier(iconName, "drawable", appPackageName)
                if (identifier != 0 && NotificationSupport.isValidIcon(resources, identifier)) {
                    return@icon identifier
                }
                identifier = resources.getIdentifier(iconName, "mipmap", appPackageName)
                if (identifier != 0 && NotificationSupport.isValidIcon(resources, identifier)) {
                    return@icon identifier
                }
                Log.w("FirebaseMessaging", "Icon resource $iconName not found. Notification will use default icon.")
            }
            var identifier: Int = bundle.getInt("com.google.firebase.messaging.default_notification_icon", 0)
            if (identifier == 0 || !NotificationSupport.isValidIcon(resources, identifier)) {
                try {
                    identifier = appPackageManager.getApplicationInfo(appPackageName, 0).icon
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("FirebaseMessaging", "Couldn't get own application info: $e")
                }
            }
            if (identifier == 0 || !NotificationSupport.isValidIcon(resources, identifier)) {
                identifier = android.R.drawable.sym_def_app_icon
            }
            identifier
        }
        builder.notification.icon = iconId
        // sound2 takes precedence over sound. A name matching a raw resource plays that file. The
        // name default, or any name without a raw resource, uses RingtoneManager's default URI. No
        // name leaves the sound unset here.
        var soundName: String? = params.getString("gcm.n.sound2")
        if (TextUtils.isEmpty(soundName)) {
            soundName = params.getString("gcm.n.sound")
        }
        val uri: Uri? = if (TextUtils.isEmpty(soundName)) {
            null
        } else if ("default" != soundName && resources.getIdentifier(soundName, "raw", appPackageName) != 0) {
            Uri.parse("android.resource://$appPackageName/raw/$soundName")
        } else {
            RingtoneManager.getDefaultUri(2)
        }
        if (uri != null) {
            val notification: Notification = builder.notification
            notification.sound = uri
            notification.audioStreamType = -1
            notification.audioAttributes = AudioAttributesHelper.build(AudioAttributesHelper.setUsage(AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), 4), 5))
        }
        // Tap target order: the explicit click action, then the Android-specific link, then the
        // generic link, then the app's launch intent. When none is found, the notification gets no
        // content intent.
        val clickAction: String? = params.getString("gcm.n.click_action")
        val launchIntent: Intent?
        if (!TextUtils.isEmpty(clickAction)) {
            launchIntent = Intent(clickAction)
            launchIntent.setPackage(appPackageName)
            launchIntent.flags = 268435456
        } else {
            var link: String? = params.getString("gcm.n.link_android")
            if (TextUtils.isEmpty(link)) {
                link = params.getString("gcm.n.link")
            }
            val linkUri: Uri? = if (!TextUtils.isEmpty(link)) {
                Uri.parse(link)
            } else {
                null
            }
            if (linkUri != null) {
                launchIntent = Intent("android.intent.action.VIEW")
                launchIntent.setPackage(appPackageName)
                launchIntent.data = linkUri
            } else {
                launchIntent = appPackageManager.getLaunchIntentForPackage(appPackageName)
                if (launchIntent == null) {
                    Log.w("FirebaseMessaging", "No activity found to launch app")
                }
            }
        }
        val contentIntent: PendingIntent?
        if (launchIntent == null) {
            contentIntent = null
        } else {
            launchIntent.addFlags(67108864)
            val data: Bundle = params.data
            val extras = Bundle(data)
            // The extras copy all message data except keys starting with google.c., gcm.n. or
            // gcm.notification., so the launched activity sees only the app's own payload fields.
            // Keys are removed from the copy, never from the bundle being iterated.
            for (key in data.keySet()) {
                if (!key.startsWith("google.c.") && !key.startsWith("gcm.n.") && !key.startsWith("gcm.notification.")) {
                    continue
                }
                extras.remove(key)
            }
            launchIntent.putExtras(extras)
            // When google.c.a.e is set, the open intent carries the analytics parameters, and a
            // dismiss broadcast is attached as the delete intent below.
            if (params.getBoolean("google.c.a.e")) {
                launchIntent.putExtra("gcm.n.analytics_data", params.paramsForAnalyticsIntent())
            }
            contentIntent = PendingIntent.getActivity(service, requestCodeGenerator.incrementAndGet(), launchIntent, 1140850688)
        }
        builder.contentIntent = contentIntent
        val deleteIntent: PendingIntent? = if (!params.getBoolean("google.c.a.e")) {
            null
        } else {
            // The dismiss intent travels wrapped inside a RECEIVE intent limited to this package,
            // under the wrapped_intent extra.
            val dismissIntent: Intent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS").putExtras(params.paramsForAnalyticsIntent())
            PendingIntent.getBroadcast(
                service,
                requestCodeGenerator.incrementAndGet(),
                Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(service.packageName).putExtra("wrapped_intent", dismissIntent),
                1140850688
            )
        }
        if (deleteIntent != null) {
            builder.notification.deleteIntent = deleteIntent
        }
        // A parsable color string wins. An invalid one is logged and falls through to the manifest
        // color resource. A missing or unresolvable resource leaves the color unset.
        val colorValue: String? = params.getString("gcm.n.color")
        val color: Int? = run color@{
            if (!TextUtils.isEmpty(colorValue)) {
                try {
                    return@color Color.parseColor(colorValue)
                } catch (e: IllegalArgumentException) {
                    Log.w("FirebaseMessaging", "Color is invalid: $colorValue. Notification will use default color.")
                }
            }
            val colorResource: Int = bundle.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (colorResource != 0) {
                try {
                    service.getColor(colorResource)
                } catch (e: Resources.NotFoundException) {
                    Log.w("FirebaseMessaging", "Cannot find the color resource referenced in AndroidManifest.")
                    null
                }
            } else {
                null
            }
        }
        if (color != null) {
            builder.color = color
        }
        builder.setFlag(16, !params.getBoolean("gcm.n.sticky"))
        builder.localOnly = params.getBoolean("gcm.n.local_only")
        val ticker: String? = params.getString("gcm.n.ticker")
        if (ticker != null) {
            builder.notification.tickerText = NotificationBuilder.limitCharSequenceLength(ticker)
        }
        // Out-of-range values are logged and left unset rather than clamped. Priority must be -2
        // to 2, visibility -1 to 1, and the count 0 or more. Example: priority 3 is dropped and
        // the builder keeps its own priority.
        var priority: Int? = params.getInteger("gcm.n.notification_priority")
        if (priority != null) {
            if (priority < -2 || priority > 2) {
                Log.w("FirebaseMessaging", "notificationPriority is invalid $priority. Skipping setting notificationPriority.")
                priority = null
            }
        }
        if (priority != null) {
            builder.priority = priority
        }
        var visibility: Int? = params.getInteger("gcm.n.visibility")
        if (visibility != null) {
            if (visibility < -1 || visibility > 1) {
                Log.w("NotificationParams", "visibility is invalid: $visibility. Skipping setting visibility.")
                visibility = null
            }
        }
        if (visibility != null) {
            builder.visibility = visibility
        }
        var notificationCount: Int? = params.getInteger("gcm.n.notification_count")
        if (notificationCount != null) {
            if (notificationCount < 0) {
                Log.w("FirebaseMessaging", "notificationCount is invalid: $notificationCount. Skipping setting notificationCount.")
                notificationCount = null
            }
        }
        if (notificationCount != null) {
            builder.number = notificationCount
        }
        val eventTime: Long? = params.getEventTime()
        if (eventTime != null) {
            builder.showWhen = true
            builder.notification.`when` = eventTime
        }
        val vibrateTimings: LongArray? = params.getVibrateTimings()
        if (vibrateTimings != null) {
            builder.notification.vibrate = vibrateTimings
        }
        val lightSettings: IntArray? = params.getLightSettings()
        if (lightSettings != null) {
            val argb: Int = lightSettings[0]
            val onMs: Int = lightSettings[1]
            val offMs: Int = lightSettings[2]
            val notification: Notification = builder.notification
            notification.ledARGB = argb
            notification.ledOnMS = onMs
            notification.ledOffMS = offMs
            // Flag bit 1 is set only when both the on and off durations are non-zero, and cleared
            // otherwise; all other flag bits are kept. Example: on 500 and off 0 clears the bit.
            notification.flags = (if (onMs != 0 && offMs != 0) 1 else 0) or (1.inv() and notification.flags)
        }
        // default_sound adds 1, default_vibrate_timings adds 2 and default_light_settings adds 4.
        // Example: sound plus lights gives 5.
        var defaults: Int = if (params.getBoolean("gcm.n.default_sound")) 1 else 0
        if (params.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults = defaults or 2
        }
        builder.setDefaults(if (params.getBoolean("gcm.n.default_light_settings")) defaults or 4 else defaults)
        val tagValue: String? = params.getString("gcm.n.tag")
        // With no tag, each notification gets its own uptime-based tag and so does not replace an
        // earlier one. With a tag, posting under the same tag and id 0 replaces the earlier
        // notification.
        val tag: String? = if (TextUtils.isEmpty(tagValue)) "FCM-Notification:" + SystemClock.uptimeMillis() else tagValue
        if (imageDownload != null) {
            // A failed download is only logged. A timeout or interruption also closes the
            // download, and in every failure case the notification goes out without a picture. On
            // success the bitmap becomes both the large icon and the big picture.
            try {
                val task = imageDownload.task
                GmsPreconditions.checkNotNull(task)
                val bitmap: Bitmap? = android.support.v4.media.session.b_2.d(task, 5L, TimeUnit.SECONDS) as Bitmap?
                builder.setLargeIcon(bitmap)
                val pictureStyle = BigPictureStyle()
                val icon: IconCompat?
                if (bitmap == null) {
                    icon = null
                } else {
                    icon = IconCompat.createWithBitmap(bitmap)
                }
                pictureStyle.picture = icon
                pictureStyle.bigLargeIcon = null
                pictureStyle.bigLargeIconSet = true
                builder.setStyle(pictureStyle)
            } catch (e: ExecutionException) {
                Log.w("FirebaseMessaging", "Failed to download image: ${e.cause}")
            } catch (e: InterruptedException) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it")
                imageDownload.close()
                // Restores the interrupt flag, which catching InterruptedException clears, so
                // callers can still see the interruption.
                Thread.currentThread().interrupt()
            } catch (e: TimeoutException) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it")
                imageDownload.close()
            }
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification")
        }
        ((secondary as FirebaseMessagingService).getSystemService("notification") as NotificationManager).notify(tag, 0, builder.build())
        return true
    }

    /**
     * Walks up the parent chain. An instance whose value changed since construction is complete at
     * once. One whose value is still the identical snapshot is complete only if it has a parent
     * and that parent is complete. Example: a root with an unchanged value returns false, while an
     * unchanged child of a changed parent returns true.
     */
    fun isComplete(): Boolean {
        if ((primary as ValueState).value === tertiary) {
            val parent = secondary as DeletionAdapter2?
            if (parent == null || !parent.isComplete()) {
                return false
            }
        }
        return true
    }

    /**
     * Copies the widget's behaviors and current size into the shared Measure, lets the measurer
     * size the widget, and writes the size and baseline back. Returns whether the measurer asked
     * for a solver pass.
     */
    fun measureChild(j: Int, widget: ConstraintWidget, measurer: Measurer): Boolean {
        val measure = secondary as Measure
        val dimensionBehaviors: IntArray = widget.dimensionBehaviors
        val resolvedMatchConstraintDefault: IntArray = widget.resolvedMatchConstraintDefault
        measure.horizontalBehavior = dimensionBehaviors[0]
        measure.verticalBehavior = dimensionBehaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = j
        // A dimension with behavior 3 whose widget has a positive ratio and a resolved default of
        // 4 is passed to the measurer as behavior 1 instead.
        val horizontalMatchConstraints: Boolean = measure.horizontalBehavior == 3
        val verticalMatchConstraints: Boolean = measure.verticalBehavior == 3
        val horizontalUseRatio: Boolean = horizontalMatchConstraints && widget.dimensionRatio > 0.0f
        val verticalUseRatio: Boolean = verticalMatchConstraints && widget.dimensionRatio > 0.0f
        if (horizontalUseRatio && resolvedMatchConstraintDefault[0] == 4) {
            measure.horizontalBehavior = 1
        }
        if (verticalUseRatio && resolvedMatchConstraintDefault[1] == 4) {
            measure.verticalBehavior = 1
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        // The Measure is reused for every child, so the strategy is reset to 0 so that j does not
        // carry over into unrelated uses.
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    /**
     * Removes from the text every span still held in the pool. Spans already taken by obtainSpan
     * have left the pool lists, so they stay on the text.
     */
    fun removeAllSpans() {
        for (value in (tertiary as HashMap<*, *>).values) {
            val spans = value as List<*>?
            if (spans != null && spans.size > 0) {
                for (span in spans) {
                    (primary as SpannableText).removeSpan(span)
                }
            }
        }
    }

    /**
     * Builds a message's one-line preview. A deleted message returns only a deleted-by-you or
     * deleted string. Otherwise the prefix is You plus the separator for the user's own messages,
     * or the contact's non-blank display name plus the separator; in every other case it is empty.
     */
    fun buildPreview(message: Message, contact: Contact?): CharSequence {
        val contactUtils = tertiary as ContactUtils
        val context = secondary as Context
        val isDeleted: Boolean = message.isDeleted
        var text: String? = message.text
        val senderId: String = message.senderId
        if (isDeleted) {
            return context.getString(if (contactUtils.isSelf(senderId)) R.string.message_preview_deleted_by_you else R.string.message_preview_deleted)
        }
        val prefix: String
        if (contactUtils.isSelf(senderId)) {
            prefix = context.getString(R.string.message_preview_you) + context.getString(R.string.message_preview_separator)
        } else if (contact != null) {
            val displayName: String? = contact.displayName
            if (displayName != null) {
                prefix = if (displayName.isBlank()) {
                    ""
                } else {
                    displayName + context.getString(R.string.message_preview_separator)
                }
            } else {
                prefix = ""
            }
        } else {
            prefix = ""
        }
        // An attachment preview always keeps the prefix and falls back to the attachment label
        // when the text is null or blank.
        if (message.hasAttachment == true) {
            val drawable: Drawable? = context.getDrawable(R.drawable.ic_message_attachment)
            if (text == null || text.isBlank()) {
                text = context.getString(R.string.message_preview_attachment)
            }
            // Example: prefix "Ann: " and text "hi" give "Ann: :paperclip: hi". The marker starts
            // at index 5, and the span covers its 11 characters.
            val combined: String = prefix + ":paperclip: " + text
            val index: Int = combined.indexOf(":paperclip:")
            val spannableStringBuilder = SpannableStringBuilder(combined)
            // Without the drawable, the literal marker text stays in the preview.
            if (drawable != null) {
                val size: Int = ViewUtils.dpToPx(12)
                drawable.setBounds(0, 0, size, ViewUtils.dpToPx(12))
                // Replace the ":paperclip:" marker with the attachment icon.
                spannableStringBuilder.setSpan(ImageSpan(drawable, 1), index, index + 11, 33)
            }
            return spannableStringBuilder
        }
        val rendered: String = (primary as BaseRenderer).render(message)
        // Event messages return the rendered text without the sender prefix.
        if (message.eventType != null) {
            return rendered
        }
        return prefix + rendered
    }

    /**
     * This setter and the three that follow write straight into the host's state, so getCallback
     * and getDuration return whatever was last set.
     */
    fun setCallback(callback: StateCallback?) {
        (tertiary as StateHolder).state.callback = callback
    }

    fun setController(controller: Controller?) {
        (tertiary as StateHolder).state.controller = controller
    }

    /**
     * Writes one result at the same index in all three arrays. An index outside 0 to size - 1
     * throws at the first array, before any slot is written.
     */
    fun storePermissionResult(index: Int, permissions: Array<String>, results: IntArray, flags: IntArray) {
        (primary as Array<Array<String>?>)[index] = permissions
        (secondary as Array<IntArray?>)[index] = results
        (tertiary as Array<IntArray?>)[index] = flags
    }

    fun setHandler(handler: EventHandler?) {
        (tertiary as StateHolder).state.handler = handler
    }

    fun setDuration(duration: Long) {
        (tertiary as StateHolder).state.duration = duration
    }

    /**
     * Only multipart types are accepted; text/plain, for example, throws and leaves the current
     * type in place for build.
     */
    fun setContentType(type: MediaType) {
        if (type.type != "multipart") {
            throw IllegalArgumentException("multipart != $type")
        }
        secondary = type
    }

    /**
     * Sizes the container with its minimums zeroed, then restores the saved minimums, with any
     * negative value restored as 0; example: a saved minWidth of -1 comes back as 0. The root laid
     * out afterwards is the container held in tertiary, which need not be the argument.
     */
    fun layoutChild(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth: Int = container.minWidth
        val minHeight: Int = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val root = tertiary as WidgetContainer
        root.pass = pass
        root.layout()
    }

    fun removeListener() {
        val listenersByName = primary as HashScatterMap
        val animationName = secondary as String
        // The list is taken out of the map and put back only if entries remain after the removal,
        // so a name whose last listener goes away leaves no empty list behind.
        val list = listenersByName.remove(animationName) as MutableList<Any?>?
        list?.remove(tertiary as Listener)
        if (list != null && !list.isEmpty()) {
            listenersByName.set(animationName, list)
        }
    }

    /**
     * Refills the list with the children that have behavior 3 in either dimension, dropping the
     * previous contents.
     */
    fun collectFlaggedViews(container: WidgetContainer) {
        val widgets = primary as ArrayList<Any?>
        widgets.clear()
        val size: Int = container.children.size
        for (index in 0 until size) {
            val widget = container.children[index] as ConstraintWidget
            val dimensionBehaviors: IntArray = widget.dimensionBehaviors
            if (dimensionBehaviors[0] == 3 || dimensionBehaviors[1] == 3) {
                widgets.add(widget)
            }
        }
        // Marks the dependency graph for rebuilding, so the next layout recomputes it.
        container.dependencyGraph.needBuildGraph = true
    }

    /**
     * Runs a ceiling search over the sorted event times. Returns -1 when the result falls past the
     * end, meaning no event remains after timeUs.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val sortedTimes = tertiary as LongArray
        val index: Int = Util.binarySearchCeil(sortedTimes, timeUs, false)
        if (index < sortedTimes.size) {
            return index
        }
        return -1
    }

    /**
     * Cancelling the completer runs a task through the direct executor, and the scheduled future
     * keeps a reference to the completer. The returned string is a label built from the callable
     * in secondary.
     */
    override fun attachCompleter(completer: Completer): Any {
        completer.addCancellationListener(TaskRunnable(this, 7), MoreExecutors.directExecutor())
        (tertiary as HandlerScheduledFuture).completerReference.set(completer)
        return "HandlerScheduledFuture-" + (secondary as Callable<*>).toString()
    }

    /**
     * A poolable instance is marked released and every instance is reset, even when the pool then
     * rejects it. The return value is whatever the pool answers.
     */
    override fun release(instance: Any): Boolean {
        if (instance is Poolable) {
            instance.getVerifier().isReleased = true
        }
        (secondary as Resetter).reset(instance)
        return (tertiary as SimplePool).release(instance)
    }

    /**
     * True only when the provider has the quality and resolveProfiles yields a non-null result,
     * which needs at least one video profile.
     */
    override fun hasProfile(quality: Int): Boolean {
        return (primary as ProfileProvider).hasProfile(quality) && resolveProfiles(quality) != null
    }

    /**
     * Collects the cues active at timeUs; the start time is inclusive and the end time exclusive.
     * Cues with an explicit line are returned unchanged. Cues whose line is -Float.MAX_VALUE are
     * sorted and given lines -1, -2 and so on, after the positioned cues.
     */
    override fun getCues(timeUs: Long): List<*> {
        val cueInfos = primary as List<*>
        val currentCues = ArrayList<Any?>()
        val cuesWithUnsetLine = ArrayList<Any?>()
        var unsetIndex = 0
        for (index in 0 until cueInfos.size) {
            val times = secondary as LongArray
            var timeIndex = index * 2
            // Example: a cue from 2 to 5 is returned at time 2 but not at time 5.
            if (times[timeIndex] <= timeUs) {
                timeIndex++
                if (timeUs < times[timeIndex]) {
                    val info = cueInfos[index] as CueInfo
                    val cue = info.cue
                    if (cue.line == -3.4028235E38f) {
                        cuesWithUnsetLine.add(info)
                    } else {
                        currentCues.add(cue)
                    }
                }
            }
        }
        Collections.sort(cuesWithUnsetLine, KindComparator(10) as Comparator<Any?>)
        while (unsetIndex < cuesWithUnsetLine.size) {
            // Stack cues without an explicit line from the bottom up.
            val cueBuilder = (cuesWithUnsetLine[unsetIndex] as CueInfo).cue.buildUpon()
            cueBuilder.setLine((-1 - unsetIndex).toFloat(), 1)
            currentCues.add(cueBuilder.build())
            unsetIndex++
        }
        return currentCues
    }

    /**
     * Reuses a pooled instance when the pool has one, and otherwise creates a new one from the
     * factory. In either case a poolable instance is marked not released, matching release.
     */
    override fun acquire(): Any? {
        var instance: Any? = (tertiary as SimplePool).acquire()
        if (instance == null) {
            instance = (primary as Factory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass)
            }
        }
        if (instance is Poolable) {
            instance.getVerifier().isReleased = false
        }
        return instance
    }

    /**
     * Kind 13 decodes from the byte buffer after rewinding it. Every other kind rewinds the file
     * descriptor first, so an earlier read's file position does not matter.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            13 -> {
                val buffer: ByteBuffer? = ByteBufferUtil.rewind(primary as ByteBuffer)
                return BitmapFactory.decodeStream(ByteBufferStream(buffer), null, options)
            }
            else -> return BitmapFactory.decodeFileDescriptor((tertiary as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor, null, options)
        }
    }

    /**
     * For kind 2, a cancellation becomes a CancelledOperationException whose message names the
     * operation in tertiary. Any other failure completes the completer with null rather than an
     * exception.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            2 -> {
                val completer = secondary as Completer
                if (t is CancellationException) {
                    Conditions.checkState(null, completer.setException(CancelledOperationException((tertiary as String) + " cancelled.", t)))
                } else {
                    completer.set(null)
                }
            }
            else -> {
                (tertiary as PendingState).pending = null
                // For every other kind, pending is cleared, then the queued requests are
                // resubmitted in order and the queue emptied so none is submitted twice.
                val pendingRequests = primary as ArrayList<*>
                if (!pendingRequests.isEmpty()) {
                    for (request in pendingRequests) {
                        (secondary as RequestProcessor).submit(request as CaptureRequest)
                    }
                    pendingRequests.clear()
                }
            }
        }
    }

    /**
     * The index must be from 0 to size() - 1; for example, index 4 with four sorted times fails
     * the second check.
     */
    override fun getEventTime(index: Int): Long {
        val sortedTimes = tertiary as LongArray
        Assertions.checkArgument(index >= 0)
        Assertions.checkArgument(index < sortedTimes.size)
        return sortedTimes[index]
    }

    override fun stopGrowingBuffers() {
        val currentKind: Int = kind
    }

    /**
     * Tries each parser in turn and returns the first orientation other than -1. Returns -1 when
     * no parser knows the orientation, or when the rewound buffer is null.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        when (kind) {
            13 -> {
                val parsers = secondary as List<*>
                val buffer: ByteBuffer? = ByteBufferUtil.rewind(primary as ByteBuffer)
                val arrayPool = tertiary as ArrayPool
                val unknownOrientation = -1
                // The finally block puts the buffer back at position 0 after every parser, even
                // one that throws, so the next parser also reads from the start.
                if (buffer != null) {
                    val size = parsers.size
                    for (index in 0 until size) {
                        val parser = parsers[index] as HeaderParser
                        val orientation: Int = try {
                            parser.getOrientation(buffer, arrayPool)
                        } finally {
                            (buffer as Buffer).position(0)
                        }
                        if (orientation != -1) {
                            return orientation
                        }
                    }
                    return unknownOrientation
                }
                return unknownOrientation
            }
            else -> {
                // Each parser reads a new buffered stream over the freshly rewound descriptor. The
                // stream is released and the descriptor rewound afterwards, and also before an
                // exception is rethrown, so the next reader starts at the beginning.
                val parsers = secondary as List<*>
                val rewinder = tertiary as ParcelFileDescriptorRewinder
                val arrayPool = primary as ArrayPool
                val size = parsers.size
                var index = 0
                while (true) {
                    var orientation = -1
                    if (index >= size) {
                        return orientation
                    }
                    val parser = parsers[index] as HeaderParser
                    var stream: BufferedStream? = null
                    try {
                        stream = BufferedStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), arrayPool)
                        orientation = parser.getOrientation(stream, arrayPool)
                    } catch (e: Throwable) {
                        stream?.release()
                        rewinder.rewindAndGet()
                        throw e
                    }
                    stream!!.release()
                    rewinder.rewindAndGet()
                    if (orientation != -1) {
                        return orientation
                    }
                    index++
                }
            }
        }
    }

    /**
     * Counts the sorted event times, two per cue.
     */
    override fun size(): Int {
        return (tertiary as LongArray).size
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            13 -> return j0.v(secondary as List<*>, ByteBufferUtil.rewind(primary as ByteBuffer))
            else -> {
                // Same per-parser stream handling as getImageOrientation. The first type other
                // than UNKNOWN wins, and UNKNOWN is returned when every parser gives up.
                val parsers = secondary as List<*>
                val rewinder = tertiary as ParcelFileDescriptorRewinder
                val arrayPool = primary as ArrayPool
                val size = parsers.size
                var index = 0
                while (true) {
                    var type: ImageHeaderParser.ImageType
                    if (index >= size) {
                        type = ImageHeaderParser.ImageType.UNKNOWN
                        return type
                    }
                    val parser = parsers[index] as HeaderParser
                    var stream: BufferedStream? = null
                    try {
                        stream = BufferedStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), arrayPool)
                        type = parser.getType(stream)
                    } catch (e: Throwable) {
                        stream?.release()
                        rewinder.rewindAndGet()
                        throw e
                    }
                    stream!!.release()
                    rewinder.rewindAndGet()
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                    index++
                }
            }
        }
    }

    /**
     * Uses the same cached resolution as hasProfile, so repeated calls for one quality do not call
     * the provider again.
     */
    override fun getAll(quality: Int): EncoderProfilesProxy? {
        return resolveProfiles(quality)
    }

    /**
     * Counts down only for the _ae event while logEventAndAwait has a latch installed. Other
     * events, and any event arriving with no latch, are ignored.
     */
    override fun onEvent(name: String, params: Bundle?) {
        val latch = tertiary as CountDownLatch?
        if (latch != null && "_ae" == name) {
            latch.countDown()
        }
    }

    /**
     * Kind 2 forwards the future's outcome to the completer. Other kinds only clear pending and,
     * unlike onFailure, leave any queued requests unsent.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> Futures.propagate(primary as ListenableFuture, secondary as Completer)
            else -> (tertiary as PendingState).pending = null
        }
    }

    /**
     * Every field added here uses the name "for" and no filename.
     */
    fun addFormField(value: String) {
        val part: MultipartPart = PartFactory.createFormData("for", null, com.bumptech.glide.c_2.g(value, null))
        (tertiary as ArrayList<Any?>).add(part)
    }

    /**
     * Throws when no part has been added. The body uses the boundary from construction and the
     * most recently set multipart type.
     */
    fun build(): MultipartBody {
        val parts = tertiary as ArrayList<*>
        if (parts.isEmpty()) {
            throw IllegalStateException("Multipart body must have at least one part.")
        }
        return MultipartBody(primary as ByteString, secondary as MediaType, HttpUtil.toImmutableList(parts))
    }

    /**
     * Opens one caption track per format, in list order, and stores it at the same index in
     * secondary. generateNewId must come before trackId or formatId is read, and each read is
     * guarded by maybeThrowUninitialized.
     */
    fun appendCaptionTracks(extractorOutput: ExtractorOutput, trackIdGenerator: TrackIdGenerator) {
        val outputs = secondary as Array<TrackOutput?>
        for (index in outputs.indices) {
            trackIdGenerator.generateNewId()
            trackIdGenerator.maybeThrowUninitialized()
            val output: TrackOutput = extractorOutput.track(trackIdGenerator.trackId, 3)
            val format = (primary as List<*>)[index] as Format
            val mimeType: String? = format.sampleMimeType
            // Any format that is not CEA-608 or CEA-708 fails this check and stops the loop.
            // Tracks opened for earlier formats stay stored.
            val isCea: Boolean = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Assertions.checkCondition("Invalid closed caption MIME type provided: $mimeType", isCea)
            var formatId: String? = format.id
            // A format without its own id takes the generator's current formatId.
            if (formatId == null) {
                trackIdGenerator.maybeThrowUninitialized()
                formatId = trackIdGenerator.formatId as String
            }
            val formatBuilder = FormatBuilder()
            formatBuilder.id = formatId
            // The new format keeps the source's selection flags, language, accessibility channel
            // and initialization data, with the container set to video/mp2t.
            formatBuilder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t")
            formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType)
            formatBuilder.selectionFlags = format.selectionFlags
            formatBuilder.language = format.language
            formatBuilder.accessibilityChannel = format.accessibilityChannel
            formatBuilder.initializationData = format.initializationData
            FormatHelper.applyFormat(formatBuilder, output)
            outputs[index] = output
        }
    }

    @Throws(IOException::class)
    fun encode(value: Any, stream: ByteArrayOutputStream) {
        val objectEncoders = primary as HashMap<Any?, Any?>
        val encoderContext = ProtobufEncoderContext(stream, objectEncoders, secondary as HashMap<*, *>, tertiary as ObjectEncoder)
        // The encoder is looked up by the value's exact class, so a subclass without its own entry
        // throws EncodingException.
        val encoder: Encoder? = objectEncoders[value.javaClass] as ObjectEncoder?
        if (encoder == null) {
            throw EncodingException("No encoder for " + value.javaClass)
        }
        encoder.encode(value, encoderContext)
    }

    /**
     * Hands out the oldest pooled span of the class first and removes it from the pool. Otherwise
     * a new span is created from the registered factory. A class with neither a pooled span nor a
     * factory throws.
     */
    fun obtainSpan(type: Class<*>): Any? {
        val spans = (tertiary as HashMap<Any?, Any?>)[type] as MutableList<Any?>?
        if (spans != null && spans.size > 0) {
            return spans.removeAt(0)
        }
        val factory = (secondary as Map<Any?, Any?>)[type] as SpanFactory?
        if (factory == null) {
            throw IllegalStateException(
                "Requested type `" + type.name + "` was not registered, use PersistedSpans.Builder#persistSpan method to register"
            )
        }
        return factory.create()
    }

    /**
     * Encodes the value to a string with the saver, using the StringFormat held in the handler's
     * primary slot, then wraps it with the stored content type.
     */
    override fun serializeBody(value: Any?): Any? {
        val serializer = tertiary as MultiHandler
        val contentType = primary as MediaType
        val saver = secondary as SerializationStrategy<Any?>
        val content: String = (serializer.primary as StringFormat).encodeToString(saver, value)
        val body: RequestBody = com.bumptech.glide.c_2.g(content, contentType)
        return body
    }

    fun getCallback(): StateCallback? {
        return (tertiary as StateHolder).state.callback
    }

    /**
     * Sends the event and waits up to 500 ms for onEvent to see _ae. The lock allows one waiting
     * call at a time, so only one latch exists at once.
     */
    override fun logEventAndAwait(params: Bundle?) {
        synchronized(secondary!!) {
            val logger: CrashLogger = CrashLogger.shared
            logger.verbose("Logging event _ae to Firebase Analytics with params $params")
            // The latch is installed before the event is sent, so a callback that arrives
            // immediately still finds it.
            tertiary = CountDownLatch(1)
            (primary as MultiHandler).logEventAndAwait(params)
            logger.verbose("Awaiting app exception callback from Analytics...")
            try {
                // A timeout or interruption is only logged, and the method returns normally either
                // way.
                if ((tertiary as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    logger.verbose("App exception callback received from Analytics listener.")
                } else {
                    logger.warn(null, "Timeout exceeded while awaiting app exception callback from Analytics listener.")
                }
            } catch (e: InterruptedException) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            // Clearing the latch makes onEvent ignore any callback that arrives late.
            tertiary = null
        }
    }

    /**
     * Keeps the wrapped locale list under the lock and rebuilds it when the platform's default
     * LocaleList is a different object, compared by identity rather than equals. Example: the
     * first call builds and caches, and later calls with the same default return the cached list.
     */
    fun getLocales(): TextLocaleList? {
        val locales: LocaleList = LocaleList.getDefault()
        var cached: TextLocaleList?
        synchronized(tertiary as LockObject) {
            cached = secondary as TextLocaleList?
            if (cached == null || locales !== primary as LocaleList?) {
                val size: Int = locales.size()
                val localeWrappers = ArrayList<TextLocale>(size)
                for (index in 0 until size) {
                    localeWrappers.add(TextLocale(locales.get(index)))
                }
                val localeList = TextLocaleList(localeWrappers)
                primary = locales
                secondary = localeList
                return localeList
            }
        }
        return cached
    }

    /**
     * Returns the provider's profiles with a derived 10-bit HDR video profile appended when the
     * encoder supports it. Results, including null, are cached per quality. A quality the provider
     * lacks returns null and is not cached.
     */
    fun resolveProfiles(quality: Int): EncoderProfilesProxy? {
        val provider = primary as ProfileProvider
        val cache = tertiary as HashMap<Int, EncoderProfilesProxy?>
        if (cache.containsKey(quality)) {
            return cache[quality]
        }
        if (provider.hasProfile(quality)) {
            val profiles: EncoderProfilesProxy? = provider.getProfiles(quality)
            val resolved: EncoderProfilesProxy?
            if (profiles != null) {
                val videoProfiles = ArrayList<VideoProfile>(profiles.getVideoProfiles() as Collection<VideoProfile>)
                var sdrProfile: VideoProfile? = null
                // The first video profile with hdrFormat 0 is the SDR base; without one, no HDR
                // profile is derived.
                for (candidate in profiles.getVideoProfiles()) {
                    val videoProfile = candidate as VideoProfile
                    if (videoProfile.hdrFormat == 0) {
                        sdrProfile = videoProfile
                        break
                    }
                }
                var hdrProfile: VideoProfile?
                if (sdrProfile == null) {
                    hdrProfile = null
                } else {
                    // Derive a 10-bit HDR profile from the SDR one.
                    var codec: Int = sdrProfile.codec
                    var mediaType: String = sdrProfile.mediaType
                    var profile: Int = sdrProfile.profile
                    // A base that is not HEVC (codec 5) becomes HEVC Main10.
                    if (5 != sdrProfile.codec) {
                        codec = 5
                        mediaType = "video/hevc"
                        profile = 2
                    }
                    var bitrate: Int = sdrProfile.bitrate
                    val bitDepth: Int = sdrProfile.bitDepth
                    // Bitrate is scaled by 10 over the source bit depth. Example: 8-bit at
                    // 10,000,000 bps becomes 10,000,000 × 10/8 = 12,500,000 bps.
                    if (10 != bitDepth) {
                        val scaledBitrate = (bitrate * Rational(10, bitDepth).toDouble()).toInt()
                        if (j0.C(3, "BackupHdrProfileEncoderProfilesProvider")) {
                            j0.j(
                                "BackupHdrProfileEncoderProfilesProvider",
                                String.format("Base Bitrate(%dbps) * Bit Depth Ratio (%d / %d) = %d", bitrate, 10, bitDepth, scaledBitrate)
                            )
                        }
                        bitrate = scaledBitrate
                    }
                    val frameRate: Int = sdrProfile.frameRate
                    val width: Int = sdrProfile.width
                    val height: Int = sdrProfile.height
                    val chromaSubsampling: Int = sdrProfile.chromaSubsampling
                    // The derived profile keeps the base's frame rate, size and chroma
                    // subsampling, with bit depth 10 and hdrFormat 1.
                    hdrProfile = VideoProfile(codec, mediaType, bitrate, frameRate, width, height, profile, 10, chromaSubsampling, 1)
                }
                val finder = secondary as InfoFunction
                // The HDR profile survives only if encoder info is found and supports its size.
                // Its bitrate is clamped to the supported range; example: 12,500,000 with a range
                // ending at 10,000,000 becomes 10,000,000.
                if (hdrProfile != null) {
                    val config: EncoderConfig = ConfigUtil.toEncoderConfig(hdrProfile)
                    val info = finder.apply(config) as EncoderInfo?
                    if (info != null && info.isSizeSupported(hdrProfile.width, hdrProfile.height)) {
                        val configBitrate: Int = config.bitrate
                        val clampedBitrate: Int = info.getSupportedBitrateRange().clamp(configBitrate) as Int
                        if (clampedBitrate != configBitrate) {
                            hdrProfile = VideoProfile(
                                hdrProfile.codec,
                                hdrProfile.mediaType,
                                clampedBitrate,
                                hdrProfile.frameRate,
                                hdrProfile.width,
                                hdrProfile.height,
                                hdrProfile.profile,
                                hdrProfile.bitDepth,
                                hdrProfile.chromaSubsampling,
                                hdrProfile.hdrFormat
                            )
                        }
                    } else {
                        hdrProfile = null
                    }
                } else {
                    hdrProfile = null
                }
                if (hdrProfile != null) {
                    videoProfiles.add(hdrProfile)
                }
                // The list already holds the original video profiles, so it is empty only when the
                // provider gave none and no HDR profile was added.
                resolved = if (videoProfiles.isEmpty()) {
                    null
                } else {
                    ImmutableEncoderProfiles.create(profiles.getDefaultDurationSeconds(), profiles.getRecommendedFileFormat(), profiles.getAudioProfiles(), videoProfiles)
                }
            } else {
                resolved = null
            }
            cache[quality] = resolved
            return resolved
        }
        return null
    }

    /**
     * Reads the duration last written through setDuration into the host's state.
     */
    fun getDuration(): Long {
        return (tertiary as StateHolder).state.duration
    }
}
