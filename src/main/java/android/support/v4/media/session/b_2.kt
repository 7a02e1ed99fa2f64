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

    /** OkHttp's MediaType.get(value). */
    @JvmStatic
    fun t(value: String): okhttp3.MediaType = with(okhttp3.MediaType.Companion) { value.toMediaType() }
}
