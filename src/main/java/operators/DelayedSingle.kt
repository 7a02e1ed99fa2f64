package operators

import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/** A Single whose result comes [delay] [unit] later on [scheduler] (RxJava's SingleDelay); errors come at once. */
class DelayedSingle(val scheduler: Scheduler, val delay: Long, val unit: TimeUnit)
