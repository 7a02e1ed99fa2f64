/*
 * Pages stored events per tab and draws the events screen. EventPagingSourceFactory picks a query
 * by tab index, and EventListContent shows a tab row over the selected tab's PagingItems. Tapping
 * a title opens EventDetailsActivity with the event's id. Tapping Attend calls a remembered
 * ScreenContentLambda with ATTENDING and the event.
 */
package events

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.activity.hilt.ScreenContentLambda
import com.quaranix.messenger.android.feature.events.EventDetailsActivity
import com.quaranix.messenger.android.feature.events.EventListActivity
import com.quaranix.messenger.android.io.model.EventStatus
import com.quaranix.messenger.android.io.persistence.data.Event
import pagingcompose.PagingItems

/** The events list's tabs of Events: all, pending invitations, attending. */
typealias EventListViewModel = eventui.EventListViewModel

/** The paging source of a tab ([index] 0 all, 1 pending, 2 attending) over the stored events. */
class EventPagingSourceFactory(val repository: eventui.EventRepository, val index: Int) : () -> app.store.EventFlow {
    override fun invoke(): app.store.EventFlow {
        val dao = repository.database.eventDao()
        // Indices 1 and 2 observe events whose status is PENDING or ATTENDING. An index of 3 or
        // more throws from the list lookup.
        if (index != 0) return dao.observeEventsByStatus(listOf(EventStatus.ALL, EventStatus.PENDING, EventStatus.ATTENDING)[index].name)
        // Index 0 runs a raw query over all events, ordered by startDate.
        return app.store.EventFlow(androidx.room.RoomRawQuery("SELECT * FROM event order by startDate"), dao, dao.db, arrayOf("event"), 1)
    }
}

/**
 * The events screen's content: a tab row (the invitations tab first when [showInviteList]) over
 * the tab's events; a tap on Attend sets the status (ScreenContentLambda kind 7), a tap on an
 * event opens its details.
 */
class EventListContent(
    val activity: EventListActivity,
    val all: PagingItems<*>,
    val pending: PagingItems<*>,
    val attending: PagingItems<*>,
    val showInviteList: Boolean,
    val loading: State<Boolean>,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = composeutil.ComposeHelpers.call(composer) { Content() }

    @Composable
    private fun Content() {
        // Remembered so the chosen tab survives recomposition. It starts on 1 (PENDING) when
        // showInviteList is set, else on 0.
        var tab by remember { mutableIntStateOf(if (showInviteList) 1 else 0) }
        // Remembered so one action instance serves every item across recompositions.
        val setStatus = remember { ScreenContentLambda(activity.viewModel, 7) }
        Column {
            TabRow(selectedTabIndex = tab) {
                listOf("ALL", "PENDING", "ATTENDING").forEachIndexed { i, name ->
                    Tab(selected = tab == i, onClick = { tab = i }, text = { Text(name) })
                }
            }
            if (loading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
            // The order must match the tab labels and the factory's indices: 0 all, 1 pending, 2
            // attending.
            val items = listOf(all, pending, attending)[tab]
            LazyColumn(Modifier.testTag("events")) {
                items(items.itemCount) { i ->
                    val event = items[i] as Event? ?: return@items
                    Row(Modifier.fillMaxWidth().padding(12.dp)) {
                        // weight(1f) lets the title take the row's free space and leaves room for
                        // the button.
                        Text(event.title, Modifier.weight(1f).clickable {
                            activity.startActivity(android.content.Intent(activity, EventDetailsActivity::class.java).putExtra("eventId", event.id))
                        })
                        // Example: a PENDING event shows Attend, while an ATTENDING one hides it.
                        if (event.status != EventStatus.ATTENDING.name) {
                            TextButton(onClick = { setStatus(EventStatus.ATTENDING, event) }) { Text("Attend") }
                        }
                    }
                }
            }
        }
    }
}
