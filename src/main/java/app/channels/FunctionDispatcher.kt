/*
 * Packs many small one-argument functions into one class: each instance is built with a caseId,
 * and invoke casts its argument to the type that case expects and returns that case's result. An
 * argument of the wrong type fails with ClassCastException at the cast, and many cases only check
 * the type and return Unit. Cases build on each other: case 15 makes retry delays from case 16
 * through FunctionAdapter. ContactSearchTask uses cases 1, 2 and 3 to split keywords and build
 * SQL, and case 4 to wrap contact rows.
 */
package app.channels

import Oh.S_2
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Community
import app.data.model.ContactEntity
import app.data.model.ContactItemWrapper
import app.data.model.LabeledItem
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import communities.CommunityItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.json.JsonBuilder
import tokens.Token
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext

// One class for several small functions; caseId picks which one runs.
class FunctionDispatcher(val caseId: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        val unitValue = Unit

        return when (caseId) {
            15 -> {
                // Turns every error into a delayed retry signal
                val errors = p1 as Flowable<Throwable>
                // Each throwable is mapped by case 16, through FunctionAdapter, to its own timer.
                val retryDelay = FunctionAdapter(FunctionDispatcher(16), 28)
                val bufferSize = Flowable.bufferSize()
                // The arguments are delayErrors false, then Flowable's default buffer size as both
                // maxConcurrency and prefetch buffer size.
                errors.flatMap(retryDelay as io.reactivex.rxjava3.functions.Function<Throwable, Flowable<Long>>, false, bufferSize, bufferSize)
            }
            14 -> {
                p1 as Throwable; Rh.c_2.a.d(p1); unitValue
            }
            0 -> {
                p1 as ChannelResponse; unitValue
            }
            8 -> {
                // Keeps the text before the first semicolon, so "text/html; charset=utf-8" gives
                // "text/html", and a string without one comes back whole.
                p1 as String; p1.substringBefore(delimiter = ";")
            }
            27 -> {
                // A label made only of spaces is not empty, so it gives false.
                val item = p1 as LabeledItem; item.label.isNullOrEmpty()
            }
            12 -> {
                p1 as S_2; if (p1.isSuccessful) {
                Rh.c_2.a.c("Success", p1)
            }; unitValue
            }
            10 -> {
                p1 as CharSequence; p1.length
            }
            11 -> {
                p1 as Token; p1.text.length
            }
            // A non-dispatcher element gives null, but a value that is not a
            // CoroutineContext.Element at all throws at the first cast.
            6 -> {
                (p1 as CoroutineContext.Element) as? CoroutineDispatcher
            }

            7 -> {
                (p1 as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            }
            23 -> {
                p1 as MenuItem; unitValue
            }
            21 -> {
                p1 as String; unitValue
            }
            24 -> {
                p1 as MenuItem; unitValue
            }
            18 -> {
                p1 as String; p1.substringBefore(delimiter = ";")
            }
            20 -> {
                p1 as String; unitValue
            }
            19 -> {
                p1 as String; unitValue
            }
            9 -> {
                // Changes the builder in place and returns Unit.
                p1 as JsonBuilder; p1.ignoreUnknownKeys = true; p1.prettyPrint = true; p1.isLenient = true; unitValue
            }
            25 -> {
                // The error Single carries a RuntimeException whose message is the error body
                // text, or null when errorBody() returns null.
                val response = p1 as S_2; if (response.isSuccessful) Single.just(unitValue) else Single.error(RuntimeException(response.errorBody()?.string()))
            }
            22 -> {
                p1 as String; unitValue
            }
            5 -> {
                // Returns the match's last character as a string, so a match "ab1" gives "1" and
                // an empty match gives "".
                p1 as MatchResult; p1.value.takeLast(1)
            }
            2 -> {
                // Both "" and "   " give false, which is how ContactSearchTask drops blank
                // keywords.
                p1 as String; !p1.isBlank()
            }
            17 -> {
                // Key "a" and value 1 give "a -$- 1", and a null key prints as "null".
                p1 as Map.Entry<*, *>; (p1.key as String?) + " -$- " + p1.value
            }
            16 -> {
                val unit = TimeUnit.SECONDS
                p1 as Throwable
                val scheduler = Schedulers.computation()
                // Emits one 0L after two seconds on the computation scheduler, whatever the
                // throwable was; Math.max returns 2 here.
                Flowable.timer(Math.max(0L, 2L), unit, scheduler)
            }
            13 -> {
                p1 as S_2; unitValue
            }
            1 -> {
                // Trims whitespace from both ends, so "  ann " becomes "ann".
                p1 as String; p1.trim().toString()
            }
            // Builds one OR-group that matches the keyword as a substring of any of four columns,
            // for example (displayName LIKE "%ann%") and so on through slug.
            3 -> {
                p1 as String
                // Double quotes inside the term are doubled so they stay part of the quoted pattern
                val term = p1.replace("\"", "\"\"")
                "((displayName LIKE \"%$term%\") OR (jobTitle LIKE \"%$term%\") OR " + "(department LIKE \"%$term%\") OR (slug LIKE \"%$term%\"))"
            }
            4 -> {
                p1 as ContactEntity; ContactItemWrapper(p1)
            }
            26 -> {
                val response = p1 as S_2; if (response.isSuccessful) Maybe.just(unitValue) else Maybe.error(RuntimeException(response.errorBody()?.string()))
            }
            28 -> {
                // Jumps the list back to its first item.
                p1 as RecyclerView; p1.scrollToPosition(0); unitValue
            }
            else -> {
                // Every caseId not listed above lands here, negative ones included, and expects a
                // Community.
                p1 as Community; CommunityItem(p1)
            }
        }
    }
}
