/*
 * Reads and writes contact rows through Room's connection helpers. Each write passes an entity or
 * a list to insertionAdapter or deletionAdapter inside performBlocking, with isReadOnly false and
 * inTransaction true, so every call is one writable transaction. The ...InTransaction methods
 * reach EntityAdapter's own inserts from inside such a block. mapContact turns the current row of
 * a prepared statement into a ContactEntity, tolerating absent optional columns, and fetchContact
 * uses it for single lookups. The paged, suspending and observed reads hand this DAO to
 * ContactPagingSource or ContactQuery together with an operation code, and those objects run the
 * statements.
 */
package app.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.ContactEntity
import app.json.JsonMaps
import database.adapter.EntityAdapter
import java.util.ArrayList

/**
 * The unchecked-cast suppression covers the cast of performSuspending's untyped result to
 * List<ContactEntity> in fetchActiveContacts. Because the class extends EntityAdapter, the
 * overrides below replace the base entry points, while super calls still reach the base versions.
 */
@Suppress("UNCHECKED_CAST")
class ContactDaoImpl(val database: RoomDatabase) :
    EntityAdapter<ContactEntity>() {
    /**
     * One converter instance is created with the DAO and exposed read-only through __jsonParser;
     * the getter returns this same instance on every access.
     */
    private val jsonParser = Converters()

    val __jsonParser: Converters get() = jsonParser

    /**
     * Both adapters are built once, each with this DAO and the same argument 7, and are reused for
     * every call. Each call hands them the connection that its performBlocking block receives.
     */
    private val insertionAdapter: InsertionAdapter = InsertionAdapter(this, 7)
    private val deletionAdapter: DeletionAdapter = DeletionAdapter(this, 7)

    /**
     * performBlocking reads the two flags as isReadOnly = false and inTransaction = true, whatever
     * the locals are named. The insert therefore runs on a writable connection inside a
     * transaction, and the adapter's row id is the block's result.
     */
    override fun insertAndReturnId(item: ContactEntity): Long {
        val aliasTimeoutFlag = false
        val resultPropagationFlag = true
        return performBlocking(database, aliasTimeoutFlag, resultPropagationFlag) {
            insertionAdapter.insertAndReturnId(it, item)
        }
    }

    /**
     * Same flags as insertAndReturnId, so the whole list is inserted within one transaction. The
     * list type allows null elements, and they are handed to the adapter as they are.
     */
    override fun insertAndReturnIds(items: List<ContactEntity?>): List<Long> {
        val shouldUnwrap = false
        val yieldFirst = true
        return performBlocking(database, shouldUnwrap, yieldFirst) {
            insertionAdapter.insertAndReturnIdsList(it, items)
        }
    }

    /**
     * This is a writable, transactional call like the others, but the block's value is discarded,
     * so the caller gets nothing back.
     */
    override fun insertItem(item: ContactEntity) {
        val contextArg = false
        performBlocking(database, contextArg, true) {
            insertionAdapter.insert(it, item)
        }
    }

    /**
     * The entity itself is passed to deletionAdapter.handle inside a writable transaction, so
     * which stored row it matches is left to the adapter.
     */
    override fun deleteStored(item: ContactEntity) {
        performBlocking(database, false, true) {
            deletionAdapter.handle(it, item)
        }
    }

    /**
     * The list is passed to insertionAdapter.insert in a single call, so all elements are written
     * within the same transaction.
     */
    override fun insertItems(item: ArrayList<ContactEntity?>) {
        val ctx = false
        performBlocking(database, ctx, true) {
            insertionAdapter.insert(it, item)
        }
    }

    /**
     * After upsertItemInTransaction runs inside the transaction, the block returns the very
     * instance that was passed in. The caller gets that same object back, not a row read again
     * from the database.
     */
    override fun insertAndReturnItem(item: ContactEntity): ContactEntity {
        val needsConversion = false
        return performBlocking(database, needsConversion, true) {
            upsertItemInTransaction(item, it)
            item
        }
    }

    /**
     * List counterpart of insertAndReturnItem: the same list reference is returned once
     * insertItemsInTransaction has run within one transaction.
     */
    override fun insertAndReturnItems(items: List<ContactEntity?>): List<ContactEntity?> {
        val shouldUnwrap = false
        val yieldFirst = true
        return performBlocking(database, shouldUnwrap, yieldFirst) {
            insertItemsInTransaction(items, it)
            items
        }
    }

    // Runs the base implementation; the connection is only supplied by the surrounding transaction.
    public fun insertItemsInTransaction(items: List<ContactEntity?>, connection: SQLiteConnection) {
        super.insertAndReturnItems(items)
    }

    /**
     * Called from insertAndReturnItem's transaction block. super reaches EntityAdapter's
     * insertAndReturnItem rather than the override above, so the call does not re-enter this class
     * and open a second performBlocking.
     */
    public fun upsertItemInTransaction(
        item: ContactEntity,
        connection: SQLiteConnection,
    ) {
        super.insertAndReturnItem(item)
    }

    /**
     * Builds one ContactEntity from the statement's current row, so the caller must already have
     * stepped onto a row. Columns are looked up by name, and getColumnIndex gives -1 for a name
     * the result lacks. An absent column then takes a default instead of being read: false for
     * flags, 0 for numbers, null for optional text. For id, displayName and displayNameInitials,
     * an absent column is an error.
     */
    fun mapContact(_stmt: SQLiteStatement): ContactEntity {
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfUpdatedId: Int = getColumnIndex(_stmt, "updatedId")
        val _columnIndexOfFirstName: Int = getColumnIndex(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndex(_stmt, "lastName")
        val _columnIndexOfDisplayName: Int = getColumnIndex(_stmt, "displayName")
        val _columnIndexOfActive: Int = getColumnIndex(_stmt, "active")
        val _columnIndexOfFollow: Int = getColumnIndex(_stmt, "follow")
        val _columnIndexOfEmail: Int = getColumnIndex(_stmt, "email")
        val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "status")
        val _columnIndexOfCompany: Int = getColumnIndex(_stmt, "company")
        val _columnIndexOfJobTitle: Int = getColumnIndex(_stmt, "jobTitle")
        val _columnIndexOfDepartment: Int = getColumnIndex(_stmt, "department")
        val _columnIndexOfMobile: Int = getColumnIndex(_stmt, "mobile")
        val _columnIndexOfPhone: Int = getColumnIndex(_stmt, "phone")
        val _columnIndexOfLocation: Int = getColumnIndex(_stmt, "location")
        val _columnIndexOfWebsite: Int = getColumnIndex(_stmt, "website")
        val _columnIndexOfLanguages: Int = getColumnIndex(_stmt, "languages")
        val _columnIndexOfHomeTown: Int = getColumnIndex(_stmt, "homeTown")
        val _columnIndexOfSkype: Int = getColumnIndex(_stmt, "skype")
        val _columnIndexOfXing: Int = getColumnIndex(_stmt, "xing")
        val _columnIndexOfLinkedin: Int = getColumnIndex(_stmt, "linkedin")
        val _columnIndexOfTwitter: Int = getColumnIndex(_stmt, "twitter")
        val _columnIndexOfFacebook: Int = getColumnIndex(_stmt, "facebook")
        val _columnIndexOfOffice: Int = getColumnIndex(_stmt, "office")
        val _columnIndexOfEducation: Int = getColumnIndex(_stmt, "education")
        val _columnIndexOfInterests: Int = getColumnIndex(_stmt, "interests")
        val _columnIndexOfProjects: Int = getColumnIndex(_stmt, "projects")
        val _columnIndexOfExpertise: Int = getColumnIndex(_stmt, "expertise")
        val _columnIndexOfAbout: Int = getColumnIndex(_stmt, "about")
        val _columnIndexOfDisplayNameInitials: Int = getColumnIndex(_stmt, "displayNameInitials")
        val _columnIndexOfColor: Int = getColumnIndex(_stmt, "color")
        val _columnIndexOfAvatar: Int = getColumnIndex(_stmt, "avatar")
        val _columnIndexOfBirthday: Int = getColumnIndex(_stmt, "birthday")
        val _columnIndexOfExternalWorkspaceMember: Int = getColumnIndex(_stmt, "externalWorkspaceMember")
        val _columnIndexOfSlug: Int = getColumnIndex(_stmt, "slug")
        val _columnIndexOfInteractions: Int = getColumnIndex(_stmt, "interactions")
        val _columnIndexOfCustomProperties: Int = getColumnIndex(_stmt, "customProperties")
        val _columnIndexOfCover: Int = getColumnIndex(_stmt, "cover")
        val _columnIndexOfRoom: Int = getColumnIndex(_stmt, "room")
        val _columnIndexOfPronouns: Int = getColumnIndex(_stmt, "haiiloPronouns")
        val _columnIndexOfHasMessagingPermission: Int = getColumnIndex(_stmt, "hasMessagingPermission")
        val _result: ContactEntity
        // If the query did not select id, error throws IllegalStateException before any entity is
        // built. The same applies to displayName and displayNameInitials further down. These three
        // are read with getText and no isNull check.
        if (_columnIndexOfId == -1) {
            error("Missing value for a NON-NULL column 'id', found NULL value instead.")
        }
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpUpdatedId: Long
        // Integer columns default to 0 when absent. A present column is read as it is, and under
        // SQLite's conversion rules a SQL NULL reads as 0.
        if (_columnIndexOfUpdatedId == -1) {
            _tmpUpdatedId = 0
        } else {
            _tmpUpdatedId = _stmt.getLong(_columnIndexOfUpdatedId)
        }
        val _tmpFirstName: String?
        if (_columnIndexOfFirstName == -1) {
            _tmpFirstName = null
        } else {
            // Optional text becomes null both when the column is absent and when it holds SQL
            // NULL. The same two-level check repeats for every nullable text field below.
            if (_stmt.isNull(_columnIndexOfFirstName)) {
                _tmpFirstName = null
            } else {
                _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
            }
        }
        val _tmpLastName: String?
        if (_columnIndexOfLastName == -1) {
            _tmpLastName = null
        } else {
            if (_stmt.isNull(_columnIndexOfLastName)) {
                _tmpLastName = null
            } else {
                _tmpLastName = _stmt.getText(_columnIndexOfLastName)
            }
        }
        val _tmpDisplayName: String
        if (_columnIndexOfDisplayName == -1) {
            error("Missing value for a NON-NULL column 'displayName', found NULL value instead.")
        } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        }
        val _tmpActive: Boolean
        if (_columnIndexOfActive == -1) {
            _tmpActive = false
        } else {
            // Flags are stored as integers: 0 reads as false and any other value as true. The
            // value is narrowed with toInt before the comparison, so a stored 4294967296 becomes 0
            // and reads as false.
            _tmpActive = _stmt.getLong(_columnIndexOfActive).toInt() != 0
        }
        val _tmpFollow: Boolean
        if (_columnIndexOfFollow == -1) {
            _tmpFollow = false
        } else {
            _tmpFollow = _stmt.getLong(_columnIndexOfFollow).toInt() != 0
        }
        val _tmpEmail: String?
        if (_columnIndexOfEmail == -1) {
            _tmpEmail = null
        } else {
            if (_stmt.isNull(_columnIndexOfEmail)) {
                _tmpEmail = null
            } else {
                _tmpEmail = _stmt.getText(_columnIndexOfEmail)
            }
        }
        val _tmpStatus: String?
        if (_columnIndexOfStatus == -1) {
            _tmpStatus = null
        } else {
            if (_stmt.isNull(_columnIndexOfStatus)) {
                _tmpStatus = null
            } else {
                _tmpStatus = _stmt.getText(_columnIndexOfStatus)
            }
        }
        val _tmpCompany: String?
        if (_columnIndexOfCompany == -1) {
            _tmpCompany = null
        } else {
            if (_stmt.isNull(_columnIndexOfCompany)) {
                _tmpCompany = null
            } else {
                _tmpCompany = _stmt.getText(_columnIndexOfCompany)
            }
        }
        val _tmpJobTitle: String?
        if (_columnIndexOfJobTitle == -1) {
            _tmpJobTitle = null
        } else {
            if (_stmt.isNull(_columnIndexOfJobTitle)) {
                _tmpJobTitle = null
            } else {
                _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
            }
        }
        val _tmpDepartment: String?
        if (_columnIndexOfDepartment == -1) {
            _tmpDepartment = null
        } else {
            if (_stmt.isNull(_columnIndexOfDepartment)) {
                _tmpDepartment = null
            } else {
                _tmpDepartment = _stmt.getText(_columnIndexOfDepartment)
            }
        }
        val _tmpMobile: String?
        if (_columnIndexOfMobile == -1) {
            _tmpMobile = null
        } else {
            if (_stmt.isNull(_columnIndexOfMobile)) {
                _tmpMobile = null
            } else {
                _tmpMobile = _stmt.getText(_columnIndexOfMobile)
            }
        }
        val _tmpPhone: String?
        if (_columnIndexOfPhone == -1) {
            _tmpPhone = null
        } else {
            if (_stmt.isNull(_columnIndexOfPhone)) {
                _tmpPhone = null
            } else {
                _tmpPhone = _stmt.getText(_columnIndexOfPhone)
            }
        }
        val _tmpLocation: String?
        if (_columnIndexOfLocation == -1) {
            _tmpLocation = null
        } else {
            if (_stmt.isNull(_columnIndexOfLocation)) {
                _tmpLocation = null
            } else {
                _tmpLocation = _stmt.getText(_columnIndexOfLocation)
            }
        }
        val _tmpWebsite: String?
        if (_columnIndexOfWebsite == -1) {
            _tmpWebsite = null
        } else {
            if (_stmt.isNull(_columnIndexOfWebsite)) {
                _tmpWebsite = null
            } else {
                _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
            }
        }
        val _tmpLanguages: String?
        if (_columnIndexOfLanguages == -1) {
            _tmpLanguages = null
        } else {
            if (_stmt.isNull(_columnIndexOfLanguages)) {
                _tmpLanguages = null
            } else {
                _tmpLanguages = _stmt.getText(_columnIndexOfLanguages)
            }
        }
        val _tmpHomeTown: String?
        if (_columnIndexOfHomeTown == -1) {
            _tmpHomeTown = null
        } else {
            if (_stmt.isNull(_columnIndexOfHomeTown)) {
                _tmpHomeTown = null
            } else {
                _tmpHomeTown = _stmt.getText(_columnIndexOfHomeTown)
            }
        }
        val _tmpSkype: String?
        if (_columnIndexOfSkype == -1) {
            _tmpSkype = null
        } else {
            if (_stmt.isNull(_columnIndexOfSkype)) {
                _tmpSkype = null
            } else {
                _tmpSkype = _stmt.getText(_columnIndexOfSkype)
            }
        }
        val _tmpXing: String?
        if (_columnIndexOfXing == -1) {
            _tmpXing = null
        } else {
            if (_stmt.isNull(_columnIndexOfXing)) {
                _tmpXing = null
            } else {
                _tmpXing = _stmt.getText(_columnIndexOfXing)
            }
        }
        val _tmpLinkedin: String?
        if (_columnIndexOfLinkedin == -1) {
            _tmpLinkedin = null
        } else {
            if (_stmt.isNull(_columnIndexOfLinkedin)) {
                _tmpLinkedin = null
            } else {
                _tmpLinkedin = _stmt.getText(_columnIndexOfLinkedin)
            }
        }
        val _tmpTwitter: String?
        if (_columnIndexOfTwitter == -1) {
            _tmpTwitter = null
        } else {
            if (_stmt.isNull(_columnIndexOfTwitter)) {
                _tmpTwitter = null
            } else {
                _tmpTwitter = _stmt.getText(_columnIndexOfTwitter)
            }
        }
        val _tmpFacebook: String?
        if (_columnIndexOfFacebook == -1) {
            _tmpFacebook = null
        } else {
            if (_stmt.isNull(_columnIndexOfFacebook)) {
                _tmpFacebook = null
            } else {
                _tmpFacebook = _stmt.getText(_columnIndexOfFacebook)
            }
        }
        val _tmpOffice: String?
        if (_columnIndexOfOffice == -1) {
            _tmpOffice = null
        } else {
            if (_stmt.isNull(_columnIndexOfOffice)) {
                _tmpOffice = null
            } else {
                _tmpOffice = _stmt.getText(_columnIndexOfOffice)
            }
        }
        val _tmpEducation: String?
        if (_columnIndexOfEducation == -1) {
            _tmpEducation = null
        } else {
            if (_stmt.isNull(_columnIndexOfEducation)) {
                _tmpEducation = null
            } else {
                _tmpEducation = _stmt.getText(_columnIndexOfEducation)
            }
        }
        val _tmpInterests: String?
        if (_columnIndexOfInterests == -1) {
            _tmpInterests = null
        } else {
            if (_stmt.isNull(_columnIndexOfInterests)) {
                _tmpInterests = null
            } else {
                _tmpInterests = _stmt.getText(_columnIndexOfInterests)
            }
        }
        val _tmpProjects: String?
        if (_columnIndexOfProjects == -1) {
            _tmpProjects = null
        } else {
            if (_stmt.isNull(_columnIndexOfProjects)) {
                _tmpProjects = null
            } else {
                _tmpProjects = _stmt.getText(_columnIndexOfProjects)
            }
        }
        val _tmpExpertise: String?
        if (_columnIndexOfExpertise == -1) {
            _tmpExpertise = null
        } else {
            if (_stmt.isNull(_columnIndexOfExpertise)) {
                _tmpExpertise = null
            } else {
                _tmpExpertise = _stmt.getText(_columnIndexOfExpertise)
            }
        }
        val _tmpAbout: String?
        if (_columnIndexOfAbout == -1) {
            _tmpAbout = null
        } else {
            if (_stmt.isNull(_columnIndexOfAbout)) {
                _tmpAbout = null
            } else {
                _tmpAbout = _stmt.getText(_columnIndexOfAbout)
            }
        }
        val _tmpDisplayNameInitials: String
        if (_columnIndexOfDisplayNameInitials == -1) {
            error("Missing value for a NON-NULL column 'displayNameInitials', found NULL value instead.")
        } else {
            _tmpDisplayNameInitials = _stmt.getText(_columnIndexOfDisplayNameInitials)
        }
        val _tmpColor: String?
        if (_columnIndexOfColor == -1) {
            _tmpColor = null
        } else {
            if (_stmt.isNull(_columnIndexOfColor)) {
                _tmpColor = null
            } else {
                _tmpColor = _stmt.getText(_columnIndexOfColor)
            }
        }
        val _tmpAvatar: String?
        if (_columnIndexOfAvatar == -1) {
            _tmpAvatar = null
        } else {
            if (_stmt.isNull(_columnIndexOfAvatar)) {
                _tmpAvatar = null
            } else {
                _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
            }
        }
        val _tmpBirthday: String?
        if (_columnIndexOfBirthday == -1) {
            _tmpBirthday = null
        } else {
            if (_stmt.isNull(_columnIndexOfBirthday)) {
                _tmpBirthday = null
            } else {
                _tmpBirthday = _stmt.getText(_columnIndexOfBirthday)
            }
        }
        val _tmpExternalWorkspaceMember: Boolean
        if (_columnIndexOfExternalWorkspaceMember == -1) {
            _tmpExternalWorkspaceMember = false
        } else {
            _tmpExternalWorkspaceMember = _stmt.getLong(_columnIndexOfExternalWorkspaceMember).toInt() != 0
        }
        val _tmpSlug: String?
        if (_columnIndexOfSlug == -1) {
            _tmpSlug = null
        } else {
            if (_stmt.isNull(_columnIndexOfSlug)) {
                _tmpSlug = null
            } else {
                _tmpSlug = _stmt.getText(_columnIndexOfSlug)
            }
        }
        val _tmpInteractions: Long
        if (_columnIndexOfInteractions == -1) {
            _tmpInteractions = 0
        } else {
            _tmpInteractions = _stmt.getLong(_columnIndexOfInteractions)
        }
        // customProperties is the only converted field. The column's text, or null for SQL NULL,
        // is passed to JsonMaps.parseMap, and its result is stored. When the column is absent, the
        // parser is not called and the field is null.
        val _tmpCustomProperties: Map<String, Any>?
        if (_columnIndexOfCustomProperties == -1) {
            _tmpCustomProperties = null
        } else {
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfCustomProperties)) {
                _tmp = null
            } else {
                _tmp = _stmt.getText(_columnIndexOfCustomProperties)
            }
            val _converted: Map<String, Any>? = JsonMaps.parseMap(_tmp)
            _tmpCustomProperties = _converted
        }
        val _tmpCover: String?
        if (_columnIndexOfCover == -1) {
            _tmpCover = null
        } else {
            if (_stmt.isNull(_columnIndexOfCover)) {
                _tmpCover = null
            } else {
                _tmpCover = _stmt.getText(_columnIndexOfCover)
            }
        }
        val _tmpRoom: String?
        if (_columnIndexOfRoom == -1) {
            _tmpRoom = null
        } else {
            if (_stmt.isNull(_columnIndexOfRoom)) {
                _tmpRoom = null
            } else {
                _tmpRoom = _stmt.getText(_columnIndexOfRoom)
            }
        }
        val _tmpPronouns: String?
        if (_columnIndexOfPronouns == -1) {
            _tmpPronouns = null
        } else {
            if (_stmt.isNull(_columnIndexOfPronouns)) {
                _tmpPronouns = null
            } else {
                _tmpPronouns = _stmt.getText(_columnIndexOfPronouns)
            }
        }
        val _tmpHasMessagingPermission: Boolean
        if (_columnIndexOfHasMessagingPermission == -1) {
            _tmpHasMessagingPermission = false
        } else {
            _tmpHasMessagingPermission = _stmt.getLong(_columnIndexOfHasMessagingPermission).toInt() != 0
        }
        // _tmpPronouns is passed without a name, so Kotlin binds it by position to the
        // constructor's 40th parameter, the one right after room. Reordering ContactEntity's
        // parameters changes which field receives it.
        _result =
            ContactEntity(
                id = _tmpId,
                updatedId = _tmpUpdatedId,
                firstName = _tmpFirstName,
                lastName = _tmpLastName,
                displayName = _tmpDisplayName,
                active = _tmpActive,
                follow = _tmpFollow,
                email = _tmpEmail,
                status = _tmpStatus,
                company = _tmpCompany,
                jobTitle = _tmpJobTitle,
                department = _tmpDepartment,
                mobile = _tmpMobile,
                phone = _tmpPhone,
                location = _tmpLocation,
                website = _tmpWebsite,
                languages = _tmpLanguages,
                homeTown = _tmpHomeTown,
                skype = _tmpSkype,
                xing = _tmpXing,
                linkedin = _tmpLinkedin,
                twitter = _tmpTwitter,
                facebook = _tmpFacebook,
                office = _tmpOffice,
                education = _tmpEducation,
                interests = _tmpInterests,
                projects = _tmpProjects,
                expertise = _tmpExpertise,
                about = _tmpAbout,
                displayNameInitials = _tmpDisplayNameInitials,
                color = _tmpColor,
                avatar = _tmpAvatar,
                birthday = _tmpBirthday,
                externalWorkspaceMember = _tmpExternalWorkspaceMember,
                slug = _tmpSlug,
                interactions = _tmpInteractions,
                customProperties = _tmpCustomProperties,
                cover = _tmpCover,
                room = _tmpRoom,
                _tmpPronouns,
                hasMessagingPermission = _tmpHasMessagingPermission,
            )
        return _result
    }

    /**
     * The SQL is built by concatenation. query must be a complete condition, and sorting must be
     * empty or end with a comma. For example, query "interactions > 0" and sorting "interactions
     * DESC," give WHERE active = 1 AND interactions > 0 ORDER BY interactions DESC, lastName
     * COLLATE NOCASE ASC, firstName COLLATE NOCASE ASC. No rows are read here; the statement goes
     * to ContactPagingSource along with the code 3.
     */
    fun queryActiveContacts(query: String, sorting: String): ContactPagingSource {
        val _sql: String = "SELECT * FROM contact WHERE active = 1 AND " + query + " ORDER BY " + sorting + " lastName COLLATE NOCASE ASC, firstName COLLATE NOCASE ASC"
        val _statement: k5.e_2 = k5.e_2(_sql)
        return ContactPagingSource(3, this, _statement)
    }

    /**
     * ContactQuery with code 1 runs through performSuspending with isReadOnly true and no
     * transaction, suspending instead of blocking the thread. The untyped result is cast to List,
     * so a non-list result fails here with ClassCastException.
     */
    suspend fun fetchActiveContacts(query: String): List<ContactEntity> {
        return performSuspending(database, true, false, ContactQuery(query, this, 1)) as List<ContactEntity>
    }

    /**
     * Room recomputes the value through ContactQuery (code 3) whenever the contact table is
     * invalidated, outside a transaction. distinctUntilChanged drops a value equal to the previous
     * one before ContactMapper(4) sees it, so unchanged results reach no observer.
     */
    fun observeContact(contactId: String): LiveData<ContactEntity?> {
        return database.invalidationTracker.createLiveData(arrayOf("contact"), false, ContactQuery(contactId, this, 3)).distinctUntilChanged().map(ContactMapper(4))
    }

    /** Stores [contacts]; one whose id is stored already keeps the stored row. */
    fun insertContacts(contacts: List<ContactEntity>) {
        // Goes through insertAndReturnIds, so the list is written in one transaction, and the
        // returned ids are discarded.
        insertAndReturnIds(contacts)
    }

    /** The stored contact [id], null when none is stored. */
    fun fetchContact(id: String): ContactEntity? = performBlocking(database, true, false) { connection ->
        connection.prepare("SELECT * FROM contact WHERE id = ?").use { statement ->
            statement.bindText(1, id)
            // The flags true and false request a read-only connection with no transaction. Only
            // the first matching row is mapped, and no match yields null. use closes the statement
            // whether mapping returns or throws.
            if (statement.step()) mapContact(statement) else null
        }
    }
}
