package app.channels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.room.RoomSQLiteQuery
import app.channel.DatabaseLiveData
import app.data.relation.ChannelWithContact
import app.data.relations.ChannelMember
import app.store.QueryFlowFactory
import base.BaseListActivity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paging.PagedListState

/**
 * The details of the channel named by the screen's `channelId`: its name ([detailsState]), its
 * members (paged from the database) and the user's email notifications for it, switched on the
 * server by [toggleEmailNotifications].
 */
class SearchViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val database: CoyoDatabase,
    private val api: CoyoApiInterface,
) : ViewModel(), BaseListActivity.PagedListStateOwner {

    private val channelId: String = savedStateHandle.get<String>("channelId").orEmpty()

    /** What the screen's title shows. */
    class DetailsState(val message: String)

    val detailsState: LiveData<DetailsState> = DatabaseLiveData(database, arrayOf("channel")) {
        database.openHelper.readableDatabase.query("SELECT name FROM channel WHERE id = ?", arrayOf<Any?>(channelId))
            .use { if (it.moveToFirst()) DetailsState(it.getString(0) ?: "") else null }
    }

    /** The members, by name: the store's channel-and-member rows (QueryFlowFactory 1), each row's contact. */
    val pagedList: LiveData<PagedList<ChannelMember>> = LivePagedListBuilder(
        QueryFlowFactory(1, database.channelDao2(), RoomSQLiteQuery.acquire(MEMBERS, 1).apply { bindString(1, channelId) })
            .map { (it as ChannelWithContact).contact.let { c -> ChannelMember(c.id, c.displayName, c.active, false, c) } },
        50,
    ).build()

    override val pagedListState: LiveData<PagedListState> =
        pagedList.map { if (it.isEmpty()) PagedListState.EMPTY else PagedListState.LOADED }

    /** The user's email notifications for this channel as the server keeps them (none until loaded). */
    val emailNotifications = MutableLiveData<Boolean>()

    val errors = MutableLiveData<Throwable>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                emailNotifications.postValue(androidx.datastore.preferences.protobuf.j0.q(api.getEmailNotifications(channelId)).enabled)
            } catch (e: Exception) {
                errors.postValue(e)
            }
        }
    }

    fun toggleEmailNotifications() {
        val enabled = !(emailNotifications.value ?: return)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = api.setEmailNotifications(channelId, enabled)
                if (!response.isSuccessful) throw retrofit2.HttpException(response)
                emailNotifications.postValue(enabled)
            } catch (e: Exception) {
                errors.postValue(e)
            }
        }
    }

    companion object {
        /** A channel's members as ChannelQueryTask 1 filters them (channel and contact columns by table). */
        private const val MEMBERS = "SELECT channel.id AS channel_id, channel.type AS channel_type, contact.id AS contact_id, " +
            "contact.displayName AS contact_displayName, contact.active AS contact_active FROM channel " +
            "INNER JOIN channel_contact ON channel.id = channel_contact.channelId INNER JOIN contact ON channel_contact.contactId = contact.id " +
            "WHERE channel.id = ? AND (contact.active = 1 OR channel.type = 'SINGLE') " +
            "AND (channel_contact.active = 1 AND channel_contact.deleted = 0 OR channel.type = 'SINGLE') ORDER BY contact.displayName"
    }
}
