package app.channels

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.channel.DatabaseLiveData
import app.data.relations.ChannelMember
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

    val pagedList: LiveData<PagedList<ChannelMember>> =
        LivePagedListBuilder(MembersDataSourceFactory(database, channelId), 50).build()

    override val pagedListState: LiveData<PagedListState> =
        pagedList.map { if (it.isEmpty()) PagedListState.EMPTY else PagedListState.LOADED }

    /** The user's email notifications for this channel: on unless switched off here. */
    val emailNotifications = MutableLiveData(true)

    val errors = MutableLiveData<Throwable>()

    fun toggleEmailNotifications() {
        val enabled = emailNotifications.value != true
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

    private class MembersDataSourceFactory(
        private val database: CoyoDatabase,
        private val channelId: String,
    ) : DataSource.Factory<Int, ChannelMember>() {
        override fun create(): DataSource<Int, ChannelMember> = object : LimitOffsetDataSource<ChannelMember>(
            database,
            SimpleSQLiteQuery(
                "SELECT channel_contact.contactId, contact.displayName, channel_contact.active, channel_contact.deleted " +
                    "FROM channel_contact LEFT JOIN contact ON contact.id = channel_contact.contactId " +
                    "WHERE channel_contact.channelId = ? ORDER BY contact.displayName",
                arrayOf<Any?>(channelId),
            ),
            false, true, "channel_contact", "contact",
        ) {
            override fun convertRows(cursor: Cursor): List<ChannelMember> {
                val rows = ArrayList<ChannelMember>()
                while (cursor.moveToNext()) {
                    rows.add(
                        ChannelMember(
                            cursor.getString(0), cursor.getString(1) ?: cursor.getString(0),
                            cursor.getInt(2) == 1 && cursor.getInt(3) == 0, false, null,
                        ),
                    )
                }
                return rows
            }
        }
    }
}
