/*
 * Reads channels on a connection supplied by the caller, either as one bare channel row or as the
 * channel joined with its member contacts and optional pin. The first path looks columns up by
 * name and returns one Channel2 or null. The second reads fixed positions from an aliased select
 * and returns a list with one ChannelWithContact per matching contact. Both bind the id as the
 * only parameter and close the statement in finally, so an exception while mapping a row still
 * releases it.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.Channel2
import app.data.model.ChannelPin
import app.data.model.ContactEntity
import app.data.relation.ChannelWithContact
import app.util.DensityUtils
import com.quaranix.messenger.android.io.persistence.data.ChannelType

// Mode 0 loads a single channel by id; any other mode loads the channel with its contacts and pin state.
class ChannelQueryTask(@JvmField val channelId: String, @JvmField val owner: ChannelDao2, @JvmField val mode: Int) : Function1<SQLiteConnection, Any?> {
    override fun invoke(conn: SQLiteConnection): Any? {
        return if (mode == 0) {
            // LIMIT 1 with a single step means only the first row is read, and an unknown id gives
            // null rather than an exception.
            val stmt = conn.prepare("SELECT * FROM channel WHERE id = ? LIMIT 1")
            try {
                // The id is the statement's only parameter, at index 1 because SQLite binding
                // indexes start at one.
                stmt.bindText(1, channelId)
                val colId = E.c_2.u(stmt, "id")
                val colType = E.c_2.u(stmt, "type")
                val colName = E.c_2.u(stmt, "name")
                val colUpdated = E.c_2.u(stmt, "updated")
                val colUpdatedId = E.c_2.u(stmt, "updatedId")
                val colMessage = E.c_2.u(stmt, "message")
                val colAdmins = E.c_2.u(stmt, "admins")
                val colDeleted = E.c_2.u(stmt, "deleted")
                val colMuted = E.c_2.u(stmt, "muted")
                // id and updatedId are read without a null check, so those columns must hold
                // values. The other columns turn SQL NULL into a Kotlin null, except admins, which
                // passes null on to Converters.splitList.
                if (stmt.step()) {
                    // type must hold the name of a ChannelType constant, because valueOf throws
                    // IllegalArgumentException for any other text. deleted and muted are stored as
                    // integers, and any nonzero value, such as 1 or 2, becomes true while 0
                    // becomes false.
                    val channel = Channel2(
                        id = stmt.getText(colId),
                        type = (if (stmt.isNull(colType)) null else ChannelType.valueOf(stmt.getText(colType))),
                        name = (if (stmt.isNull(colName)) null else stmt.getText(colName)),
                        updated = (if (stmt.isNull(colUpdated)) null else stmt.getLong(colUpdated)),
                        updatedId = stmt.getLong(colUpdatedId),
                        message = (if (stmt.isNull(colMessage)) null else stmt.getText(colMessage)),
                        admins = Converters.splitList(if (stmt.isNull(colAdmins)) null else stmt.getText(colAdmins)),
                        deleted = (if (stmt.isNull(colDeleted)) null else stmt.getLong(colDeleted).toInt() != 0),
                        muted = (if (stmt.isNull(colMuted)) null else stmt.getLong(colMuted).toInt() != 0)
                    )
                    channel
                } else null
            } finally {
                stmt.close()
            }
        } else {
            // Every channel row is joined to its contacts through channel_contact, so a channel
            // with no membership rows yields no results, while the LEFT JOIN keeps rows that have
            // no pin. Because AND binds tighter than OR, the last clause reads as (active
            // membership and not deleted) or a SINGLE channel. For example, a group channel with
            // three members, one marked deleted in channel_contact, gives two rows, while a SINGLE
            // channel returns all its contacts, active or not.
            val stmt = conn.prepare("SELECT channel.id AS channel_id,channel.type AS channel_type,channel.name AS channel_name,channel.updated AS channel_updated,channel.updatedId AS channel_updatedId,channel.message AS channel_message,channel.admins AS channel_admins,channel.deleted AS channel_deleted, channel.muted AS channel_muted,contact.id AS contact_id, contact.updatedId AS contact_updatedId, contact.firstName AS contact_firstName, contact.lastName AS contact_lastName, contact.displayName AS contact_displayName, contact.active AS contact_active, contact.follow AS contact_follow, contact.email AS contact_email, contact.status AS contact_status, contact.company AS contact_company, contact.jobTitle AS contact_jobTitle, contact.department AS contact_department, contact.mobile AS contact_mobile, contact.phone AS contact_phone, contact.location AS contact_location, contact.website AS contact_website, contact.languages AS contact_languages, contact.homeTown AS contact_homeTown, contact.skype AS contact_skype, contact.xing AS contact_xing, contact.linkedin AS contact_linkedin, contact.twitter AS contact_twitter, contact.facebook AS contact_facebook, contact.office AS contact_office, contact.education AS contact_education, contact.interests AS contact_interests, contact.projects AS contact_projects, contact.expertise AS contact_expertise, contact.about AS contact_about, contact.displayNameInitials AS contact_displayNameInitials, contact.color AS contact_color, contact.avatar AS contact_avatar, contact.birthday AS contact_birthday, contact.externalWorkspaceMember AS contact_externalWorkspaceMember, contact.slug AS contact_slug, contact.interactions AS contact_interactions, contact.customProperties AS contact_customProperties, contact.cover AS contact_cover, contact.room AS contact_room, contact.haiiloPronouns AS contact_haiiloPronouns, contact.hasMessagingPermission AS contact_hasMessagingPermission , channel_pin.channelId AS channel_pin_channelId, channel_pin.pinned AS channel_pin_pinned FROM channel INNER JOIN channel_contact ON channel.id = channel_contact.channelId INNER JOIN contact ON channel_contact.contactId = contact.id LEFT JOIN channel_pin ON (channel.id = channel_pin.channelId) WHERE channel.id = ? AND (contact.active = 1 OR channel.type = 'SINGLE') AND (channel_contact.active = 1 AND channel_contact.deleted = 0 OR channel.type = 'SINGLE')")
            try {
                stmt.bindText(1, channelId)
                val result = ArrayList<Any?>()
                // Each step is one contact, so the channel columns repeat on every row and a new
                // Channel2 is built each time.
                while (stmt.step()) {
                    // Positions 0 to 8 follow the channel_ aliases in the SELECT list, so
                    // reordering that list means changing these indexes too.
                    val channel = Channel2(
                        id = stmt.getText(0),
                        type = (if (stmt.isNull(1)) null else ChannelType.valueOf(stmt.getText(1))),
                        name = (if (stmt.isNull(2)) null else stmt.getText(2)),
                        updated = (if (stmt.isNull(3)) null else stmt.getLong(3)),
                        updatedId = stmt.getLong(4),
                        message = (if (stmt.isNull(5)) null else stmt.getText(5)),
                        admins = Converters.splitList(if (stmt.isNull(6)) null else stmt.getText(6)),
                        deleted = (if (stmt.isNull(7)) null else stmt.getLong(7).toInt() != 0),
                        muted = (if (stmt.isNull(8)) null else stmt.getLong(8).toInt() != 0)
                    )
                    // Positions 9 to 49 are the contact columns in SELECT order. displayName,
                    // displayNameInitials, the boolean flags and interactions are read without a
                    // null check, and the customProperties text is parsed by
                    // DensityUtils.parseMap.
                    val contact = ContactEntity(
                        id = stmt.getText(9),
                        updatedId = stmt.getLong(10),
                        firstName = (if (stmt.isNull(11)) null else stmt.getText(11)),
                        lastName = (if (stmt.isNull(12)) null else stmt.getText(12)),
                        displayName = stmt.getText(13),
                        active = stmt.getLong(14).toInt() != 0,
                        follow = stmt.getLong(15).toInt() != 0,
                        email = (if (stmt.isNull(16)) null else stmt.getText(16)),
                        status = (if (stmt.isNull(17)) null else stmt.getText(17)),
                        company = (if (stmt.isNull(18)) null else stmt.getText(18)),
                        jobTitle = (if (stmt.isNull(19)) null else stmt.getText(19)),
                        department = (if (stmt.isNull(20)) null else stmt.getText(20)),
                        mobile = (if (stmt.isNull(21)) null else stmt.getText(21)),
                        phone = (if (stmt.isNull(22)) null else stmt.getText(22)),
                        location = (if (stmt.isNull(23)) null else stmt.getText(23)),
                        website = (if (stmt.isNull(24)) null else stmt.getText(24)),
                        languages = (if (stmt.isNull(25)) null else stmt.getText(25)),
                        homeTown = (if (stmt.isNull(26)) null else stmt.getText(26)),
                        skype = (if (stmt.isNull(27)) null else stmt.getText(27)),
                        xing = (if (stmt.isNull(28)) null else stmt.getText(28)),
                        linkedin = (if (stmt.isNull(29)) null else stmt.getText(29)),
                        twitter = (if (stmt.isNull(30)) null else stmt.getText(30)),
                        facebook = (if (stmt.isNull(31)) null else stmt.getText(31)),
                        office = (if (stmt.isNull(32)) null else stmt.getText(32)),
                        education = (if (stmt.isNull(33)) null else stmt.getText(33)),
                        interests = (if (stmt.isNull(34)) null else stmt.getText(34)),
                        projects = (if (stmt.isNull(35)) null else stmt.getText(35)),
                        expertise = (if (stmt.isNull(36)) null else stmt.getText(36)),
                        about = (if (stmt.isNull(37)) null else stmt.getText(37)),
                        displayNameInitials = stmt.getText(38),
                        color = (if (stmt.isNull(39)) null else stmt.getText(39)),
                        avatar = (if (stmt.isNull(40)) null else stmt.getText(40)),
                        birthday = (if (stmt.isNull(41)) null else stmt.getText(41)),
                        externalWorkspaceMember = stmt.getLong(42).toInt() != 0,
                        slug = (if (stmt.isNull(43)) null else stmt.getText(43)),
                        interactions = stmt.getLong(44),
                        customProperties = DensityUtils.parseMap(if (stmt.isNull(45)) null else stmt.getText(45)),
                        cover = (if (stmt.isNull(46)) null else stmt.getText(46)),
                        room = (if (stmt.isNull(47)) null else stmt.getText(47)),
                        haiiloPronouns = (if (stmt.isNull(48)) null else stmt.getText(48)),
                        hasMessagingPermission = stmt.getLong(49).toInt() != 0
                    )
                    // The pin is absent only when both joined pin columns are NULL.
                    val channelPin = if (stmt.isNull(50) && stmt.isNull(51)) {
                        null
                    } else ChannelPin(stmt.getText(50), stmt.getLong(51).toInt())
                    result.add(ChannelWithContact(channel, contact, channelPin))
                }
                // An unknown id, or a channel whose members all fail the filters, returns an empty
                // list rather than null.
                result
            } finally {
                stmt.close()
            }
        }
    }
}
