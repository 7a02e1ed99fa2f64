package callbacks

import androidx.paging.PagedList
import app.data.model.EventItem
import notifications.NotificationsViewModel

/** Kind 3: loads from the server when the stored notifications are empty or run out. */
class NotificationsBoundaryCallback(val viewModel: NotificationsViewModel, val kind: Int) :
    PagedList.BoundaryCallback<EventItem>() {

    override fun onZeroItemsLoaded() {
        viewModel.loadNotifications()
    }

    override fun onItemAtEndLoaded(itemAtEnd: EventItem) {
        viewModel.syncNotifications()
    }
}
