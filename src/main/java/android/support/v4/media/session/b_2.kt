package android.support.v4.media.session

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.joda.time.DateTime

/** Date helpers of the channel list. */
object b_2 {
    /** Whether [dateTime] lies on the day that starts at [startOfDay]. */
    @JvmStatic
    fun y(startOfDay: DateTime, dateTime: DateTime): Boolean =
        !dateTime.isBefore(startOfDay) && dateTime.isBefore(startOfDay.plusDays(1))

    /** A finished task holding [value] (gms Tasks.forResult). */
    @JvmStatic
    fun <T> s(value: T): Task<T> = Tasks.forResult(value)

    /** The content that [model] holds. */
    @JvmStatic
    fun D(model: app.model.ContentModel): Any? = model.content

    /** gms Tasks.await(task!!, timeout, unit): blocks for the task's result. */
    @JvmStatic
    fun d(task: com.google.android.gms.tasks.Task<*>?, timeout: Long, unit: java.util.concurrent.TimeUnit): Any? =
        com.google.android.gms.tasks.Tasks.await(task!!, timeout, unit)

    /** A task that finishes when all of [tasks] have (gms Tasks.whenAll). */
    @JvmStatic
    fun G(tasks: List<Task<*>>): Task<Any?> = Tasks.whenAll(tasks).continueWith<Any?> { null }

    /** [length] bytes at [offset] of the raw resource [name] of the app, as UTF-8 text, or null without one (OSS licences). */
    @JvmStatic
    fun K(context: android.content.Context, name: String, offset: Long, length: Int): String? {
        val id = context.resources.getIdentifier(name, "raw", context.packageName)
        if (id == 0) return null
        context.resources.openRawResource(id).use { input ->
            input.skip(offset)
            val bytes = ByteArray(length)
            var read = 0
            while (read < length) {
                val n = input.read(bytes, read, length - read)
                if (n < 0) break
                read += n
            }
            return String(bytes, 0, read, Charsets.UTF_8)
        }
    }

    /** OkHttp's MediaType.get(value). */
    @JvmStatic
    fun t(value: String): okhttp3.MediaType = with(okhttp3.MediaType.Companion) { value.toMediaType() }

    /** androidx.biometric's AuthenticatorUtils.isSupportedCombination: strong, weak or device credential alone or combined. */
    @JvmStatic
    fun z(authenticators: Int): Boolean = when (authenticators) {
        15, 255, 32768, 32783, 33023, 0 -> true
        else -> false
    }

    /** AuthenticatorUtils.isDeviceCredentialAllowed. */
    @JvmStatic
    fun v(authenticators: Int): Boolean = (authenticators and 32768) != 0
}
