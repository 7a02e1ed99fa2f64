/*
 * Builds a fresh data source for one DAO query on each d() call, picking the query by
 * argumentType. Each branch casts receiver to a specific DAO and bindingArgument to the query type
 * that DAO expects, then pairs them with the DAO's database and the tables the source is tied to.
 * Most branches produce a SingleTableFlow; two produce a JoinedTableFlow, one a MultiTableFlow,
 * one delegates to another provider, and the fallback builds a CollectionPage.
 */
package app.store

import androidx.room.RoomSQLiteQuery
import app.collection.CollectionPage
import app.collection.SuspendableCollection

/**
 * receiver and bindingArgument are untyped; each branch casts them, so the pair must match
 * argumentType or d() throws ClassCastException.
 */
public class QueryFlowFactory(
    val argumentType: Int,
    val receiver: Any,
    val bindingArgument: Any
) : q4.b0_2() {

    // Each argumentType selects the data source of one DAO query.
    override fun d(): D8.s_2 =
        when (argumentType) {
            // Case 0 is the only branch reading the DAO's db field. Each SingleTableFlow gets a
            // distinct trailing int, 0 through 7 in case order, passed through unchanged.
            0 -> {
                val clientDao = this.receiver as SectionDao
                SingleTableFlow(
                    this.bindingArgument as RoomSQLiteQuery,
                    clientDao,
                    clientDao.db,
                    arrayOf("bookmarkItems"),
                    0
                )
            }

            // Cases 1 and 2 both cast the receiver to ChannelDao2 but differ in binding type: 1
            // expects a RoomSQLiteQuery, 2 a k5.e_2, so passing the other type fails with
            // ClassCastException.
            1 -> {
                val clientDao_1 = this.receiver as ChannelDao2
                JoinedTableFlow(
                    this.bindingArgument as RoomSQLiteQuery,
                    clientDao_1,
                    clientDao_1.database,
                    arrayOf<String>("channel", "channel_contact", "contact")
                )
            }

            2 -> {
                val clientDao_2 = this.receiver as ChannelDao2
                JoinedTableFlow(
                    this.bindingArgument as k5.e_2,
                    clientDao_2,
                    clientDao_2.database,
                    arrayOf<String>(
                        "channel",
                        "channel_contact",
                        "unread_message_count",
                        "channel_pin"
                    )
                )
            }

            3 -> {
                val clientDao_3 = this.receiver as ContactDaoImpl
                SingleTableFlow(
                    this.bindingArgument as k5.e_2,
                    clientDao_3,
                    clientDao_3.database,
                    arrayOf<String>("contact"),
                    1
                )
            }

            // Cases 4, 5, 7 and 9 pass an extra false to SingleTableFlow; the other single-table
            // cases omit it.
            4 -> {
                val clientDao_4 = this.receiver as FileDetailsDao
                SingleTableFlow(
                    this.bindingArgument as RoomSQLiteQuery,
                    clientDao_4,
                    clientDao_4.database,
                    arrayOf<String>("file_details"),
                    2,
                    false
                )
            }

            5 -> {
                val clientDao_5 = this.receiver as LikesDao
                SingleTableFlow(
                    this.bindingArgument as RoomSQLiteQuery,
                    clientDao_5,
                    clientDao_5.database,
                    arrayOf<String>("likesEntity"),
                    3,
                    false
                )
            }

            6 -> {
                val clientDao_6 = this.receiver as MessageDao2
                SingleTableFlow(
                    this.bindingArgument as k5.e_2,
                    clientDao_6,
                    clientDao_6.database,
                    arrayOf<String>("message", "attachment"),
                    4
                )
            }

            7 -> {
                val clientDao_7 = this.receiver as NewsDao
                SingleTableFlow(
                    this.bindingArgument as RoomSQLiteQuery,
                    clientDao_7,
                    clientDao_7.database,
                    arrayOf<String>("newColleagues", "contact"),
                    5,
                    false
                )
            }

            8 -> {
                val clientDao_8 = this.receiver as EventDao2
                SingleTableFlow(
                    this.bindingArgument as RoomSQLiteQuery,
                    clientDao_8,
                    clientDao_8.database,
                    arrayOf<String>("notification"),
                    6
                )
            }

            9 -> {
                val clientDao_9 = this.receiver as PageDao
                SingleTableFlow(
                    this.bindingArgument as RoomSQLiteQuery,
                    clientDao_9,
                    clientDao_9.database,
                    arrayOf<String>("page"),
                    7,
                    false
                )
            }

            // Case 10 alone opens the writable database when the source is built, wraps it with
            // z4.a_2 and passes it as an extra connection argument.
            10 -> {
                val clientDao_10 = this.receiver as AttachmentDao
                val connection = z4.a_2(clientDao_10.database.openHelper.writableDatabase)
                MultiTableFlow(
                    this.bindingArgument as RoomSQLiteQuery,
                    clientDao_10,
                    connection,
                    clientDao_10.database,
                    arrayOf<String>("attachment", "permissions", "timelineItems"),
                    3
                )
            }

            // Case 11 delegates: the receiver is another provider of this same base type, and the
            // source its d() builds is passed to u() with the binding argument, whose result is
            // returned.
            11 -> {
                val pagedStateProvider = this.receiver as q4.b0_2
                pagedStateProvider.d().u(this.bindingArgument as s.a_2)
            }

            else -> {
                // Any other argumentType, negatives included, builds a CollectionPage from the
                // collection's source, config and context, with bindingArgument cast to String and
                // the collection itself passed last.
                val suspendableCollection = this.receiver as SuspendableCollection
                CollectionPage(
                    suspendableCollection.source,
                    this.bindingArgument as String,
                    suspendableCollection.config,
                    suspendableCollection.context,
                    suspendableCollection
                )
            }
        }
}
