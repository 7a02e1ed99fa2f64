/*
 * One function type carries many small conversions. Among them: unwrapping Oh.S_2 values, pulling
 * ids or text pieces, setting JsonBuilder options, checking a set for permission strings, reading
 * DataState values, deleting bookmarkItems over a connection, and grouping channel rows. The
 * caseIndex fixed at construction picks the branch. Each branch casts its argument, so a
 * mismatched argument throws ClassCastException.
 */
package app.comments

import androidx.recyclerview.widget.RecyclerView
import app.data.model.WikiArticleWidgetEntity
import app.store.AttachmentDownloadDao
import channels.ChannelWithContact
import channels.ChannelWithContacts
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import kotlinx.serialization.json.JsonBuilder
import state.DataState
import state.LoadingState
import storage.WikiArticleItem
import targets.TargetItem

/** Shared function object; [caseIndex] selects which mapping is applied to the argument. */
class SwitchMapper(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * The dao is discarded; only caseIndex is kept.
     */
    constructor(dao: AttachmentDownloadDao, caseIndex: Int) : this(caseIndex)

    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> { val response = o as Oh.S_2
            // When response.a.s0 holds, a null body gives md.e_2.e and any other body is wrapped
            // in md.h_2. Otherwise the exception from ResponseExt.toException goes into md.d_2
            // with 1.
            if (response.a.s0) {
                val body = response.b
                if (body == null) md.e_2.e else md.h_2(body)
            } else md.d_2(ResponseExt.toException(response), 1)
        }
        1, 2, 3, 4 -> ResponseExt.unwrap(o as Oh.S_2)
        5, 6 -> WikiArticleItem(o as WikiArticleWidgetEntity)
        7, 8 -> (o as PageItemResponse).id
        9 -> { val builder = o as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }
        10 -> { val e2 = o as Throwable
            Rh.c_2.a.m(e2)
            Unit
        }
        // Example: "text/html; charset=utf-8" gives "text/html". A string without ';' comes back
        // whole.
        11, 12 -> (o as String).substringBefore(";")
        13 -> { val builder = o as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.encodeDefaults = true
            builder.prettyPrint = false
            Unit
        }
        14 -> (o as Set<*>).contains("USE_MESSAGING")
        15 -> (o as Set<*>).contains("ACCESS_COLLEAGUE_LIST")
        16 -> (o as Set<*>).contains("ACCESS_NOTIFICATIONS")
        // A null value counts as inactive; case 18 likewise yields 0 for a null value.
        17 -> { val x0 = (o as DataState).value() as WikiArticleWidgetEntity?
            x0?.isActive == true
        }
        18 -> { val x0 = (o as DataState).value() as WikiArticleWidgetEntity?
            x0?.count ?: 0
        }
        19 -> { o as Int
            Unit
        }
        20 -> (o as TargetItem).realTargetId
        // True for every state except LoadingState.
        21 -> o !is LoadingState
        22 -> o !is LoadingState
        23 -> { val view = o as RecyclerView
            view.m0(0)
            Unit
        }
        24 -> { o as I4.a_2
            Unit
        }
        25 -> { o as I4.a_2
            -1L
        }
        26 -> { val connection = o as I4.a_2
            // The statement is closed in finally, even if k0 throws; zg.d_2.p runs only after k0
            // returns.
            val statement = connection.n0("DELETE FROM bookmarkItems")
            try {
                statement.k0()
                zg.d_2.p(connection)
            } finally {
                statement.close()
            }
        }
        27 -> { @Suppress("UNCHECKED_CAST") val list = o as List<ChannelWithContact>
            // An empty list gives ChannelWithContacts.EMPTY. Otherwise channel and pin come from
            // the first row only, and contacts come from every row in order.
            if (list.isEmpty()) ChannelWithContacts.EMPTY
            else {
                val channel = list[0].channel
                val list1 = list.map { it.contact }
                val pin = list[0].pin
                ChannelWithContacts(channel, list1, pin)
            }
        }
        // Case 28 trims. Every other index returns whether the string has a non-whitespace
        // character, so "  " gives false.
        28 -> (o as String).trim().toString()
        else -> !(o as String).isBlank()
    }
}
