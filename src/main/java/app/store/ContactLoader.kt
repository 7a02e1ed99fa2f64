/*
 * Loads one contact row from the contact table and turns it into a ContactEntity, or null when no
 * row qualifies. An instance is built with a lookup string, a ContactDaoImpl and an integer mode,
 * then invoked as a function with a connection object. invoke casts that object and passes one of
 * two SQL strings, chosen by the mode, to the connection. It hands the lookup string to q for each
 * placeholder, reads the 41 named columns and closes the statement in a finally block. The DAO is
 * used only for its JSON parser, and the row-to-entity mapping appears three times with identical
 * column handling, so a schema change has to reach each copy.
 */
package app.store

import app.data.model.ContactEntity

// Modes 0 to 2 read an active contact by id or slug; any other mode reads a contact by id only.
internal class ContactLoader(private val idOrSlug: String, private val database: ContactDaoImpl, private val mode: Int) : Function1<Any?, Any?> {
    /**
     * Gives the same result as mode 0 of invoke, and modes 1 and 2 call it. It expects its
     * argument to be the connection object and returns a ContactEntity when the block guarded by
     * k0 runs, null otherwise. close sits in the finally block, so the statement is released on
     * every path.
     */
    private fun readActiveContact(it: Any?): Any? {
        // The constructor values are copied into locals under the same names, so the body below
        // reads the lookup string and the DAO through these locals rather than through the fields.
        val idOrSlug = idOrSlug
        // The backticked name holds the DAO under the name this; it is used only near the end, to
        // reach __jsonParser for the customProperties column.
        val `this` = database
        // The cast runs before the try block, so an argument that is null or not an I4.a_2 throws
        // here, while no statement exists yet that would need closing.
        val _connection = it as I4.a_2
        // The WHERE clause has two placeholders and a fixed active = 1 filter. A row qualifies
        // only when its id or its slug equals the lookup string and active stores exactly 1; a row
        // that matches but stores active 0 gives a null result.
        val _stmt: I4.c_2 = _connection.n0("SELECT * FROM contact WHERE (id = ? OR slug= ?) AND active = 1")
        // Everything from passing the arguments to building the entity sits inside try, so the
        // finally block covers every step that touches the statement.
        try {
            // _argIndex holds the placeholder position handed to q: 1 for the id test and 2 for
            // the slug test, following the order of the question marks in the SQL.
            var _argIndex = 1
            _stmt.q(_argIndex, idOrSlug)
            // The same lookup string goes into the slug placeholder, so one value serves as either
            // key: for a lookup string abc, a row with id abc and a row with slug abc both satisfy
            // the WHERE clause.
            _argIndex = 2
            _stmt.q(_argIndex, idOrSlug)
            // All 41 column indices are fetched by name once per call, before any value is read,
            // and every read below goes through these stored indices; a renamed column therefore
            // has to be changed in this list.
            val _columnIndexOfId: Int = E.c_2.u(_stmt, "id")
            val _columnIndexOfUpdatedId: Int = E.c_2.u(_stmt, "updatedId")
            val _columnIndexOfFirstName: Int = E.c_2.u(_stmt, "firstName")
            val _columnIndexOfLastName: Int = E.c_2.u(_stmt, "lastName")
            val _columnIndexOfDisplayName: Int = E.c_2.u(_stmt, "displayName")
            val _columnIndexOfActive: Int = E.c_2.u(_stmt, "active")
            val _columnIndexOfFollow: Int = E.c_2.u(_stmt, "follow")
            val _columnIndexOfEmail: Int = E.c_2.u(_stmt, "email")
            val _columnIndexOfStatus: Int = E.c_2.u(_stmt, "status")
            val _columnIndexOfCompany: Int = E.c_2.u(_stmt, "company")
            val _columnIndexOfJobTitle: Int = E.c_2.u(_stmt, "jobTitle")
            val _columnIndexOfDepartment: Int = E.c_2.u(_stmt, "department")
            val _columnIndexOfMobile: Int = E.c_2.u(_stmt, "mobile")
            val _columnIndexOfPhone: Int = E.c_2.u(_stmt, "phone")
            val _columnIndexOfLocation: Int = E.c_2.u(_stmt, "location")
            val _columnIndexOfWebsite: Int = E.c_2.u(_stmt, "website")
            val _columnIndexOfLanguages: Int = E.c_2.u(_stmt, "languages")
            val _columnIndexOfHomeTown: Int = E.c_2.u(_stmt, "homeTown")
            val _columnIndexOfSkype: Int = E.c_2.u(_stmt, "skype")
            val _columnIndexOfXing: Int = E.c_2.u(_stmt, "xing")
            val _columnIndexOfLinkedin: Int = E.c_2.u(_stmt, "linkedin")
            val _columnIndexOfTwitter: Int = E.c_2.u(_stmt, "twitter")
            val _columnIndexOfFacebook: Int = E.c_2.u(_stmt, "facebook")
            val _columnIndexOfOffice: Int = E.c_2.u(_stmt, "office")
            val _columnIndexOfEducation: Int = E.c_2.u(_stmt, "education")
            val _columnIndexOfInterests: Int = E.c_2.u(_stmt, "interests")
            val _columnIndexOfProjects: Int = E.c_2.u(_stmt, "projects")
            val _columnIndexOfExpertise: Int = E.c_2.u(_stmt, "expertise")
            val _columnIndexOfAbout: Int = E.c_2.u(_stmt, "about")
            val _columnIndexOfDisplayNameInitials: Int = E.c_2.u(_stmt, "displayNameInitials")
            val _columnIndexOfColor: Int = E.c_2.u(_stmt, "color")
            val _columnIndexOfAvatar: Int = E.c_2.u(_stmt, "avatar")
            val _columnIndexOfBirthday: Int = E.c_2.u(_stmt, "birthday")
            val _columnIndexOfExternalWorkspaceMember: Int = E.c_2.u(_stmt, "externalWorkspaceMember")
            val _columnIndexOfSlug: Int = E.c_2.u(_stmt, "slug")
            val _columnIndexOfInteractions: Int = E.c_2.u(_stmt, "interactions")
            val _columnIndexOfCustomProperties: Int = E.c_2.u(_stmt, "customProperties")
            val _columnIndexOfCover: Int = E.c_2.u(_stmt, "cover")
            val _columnIndexOfRoom: Int = E.c_2.u(_stmt, "room")
            // The pronouns value comes from a column whose name differs from the variable and
            // field name, so the string literal here, not the variable name, has to match the
            // table.
            val _columnIndexOfPronouns: Int = E.c_2.u(_stmt, "haiiloPronouns")
            val _columnIndexOfHasMessagingPermission: Int = E.c_2.u(_stmt, "hasMessagingPermission")
            // _result is a val assigned in exactly one of the two branches below. There is no loop
            // around the k0 test, so at most one ContactEntity is built per call, even when the id
            // and the slug match different rows.
            val _result: ContactEntity?
            if (_stmt.k0()) {
                // id is read without an isNull check and typed as non-null String, unlike most
                // text columns below.
                val _tmpId: String
                _tmpId = _stmt.b0(_columnIndexOfId)
                // updatedId, and later interactions, are read with getLong and no isNull check, so
                // they are typed as plain Long.
                val _tmpUpdatedId: Long
                _tmpUpdatedId = _stmt.getLong(_columnIndexOfUpdatedId)
                // Each nullable text column follows this pattern: isNull is tested first, and b0
                // is called only for a non-NULL column, so a SQL NULL reaches the entity as Kotlin
                // null.
                val _tmpFirstName: String?
                if (_stmt.isNull(_columnIndexOfFirstName)) {
                    _tmpFirstName = null
                } else {
                    _tmpFirstName = _stmt.b0(_columnIndexOfFirstName)
                }
                val _tmpLastName: String?
                if (_stmt.isNull(_columnIndexOfLastName)) {
                    _tmpLastName = null
                } else {
                    _tmpLastName = _stmt.b0(_columnIndexOfLastName)
                }
                // displayName, like id and displayNameInitials, skips the isNull test and is typed
                // non-null String.
                val _tmpDisplayName: String
                _tmpDisplayName = _stmt.b0(_columnIndexOfDisplayName)
                // Booleans are stored as integers: the long is narrowed with toInt and compared
                // with zero, so a stored 1 gives true, 0 gives false, and a stored 2 also gives
                // true.
                val _tmpActive: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
                // The query requires active = 1, so every row reaching this line stores 1 and
                // _tmpActive is always true in this method.
                _tmpActive = _tmp != 0
                // follow is converted the same way as active, but the query does not filter on it,
                // so it can come out either true or false.
                val _tmpFollow: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfFollow).toInt()
                _tmpFollow = _tmp_1 != 0
                // Email through about are twenty-two nullable text columns handled identically;
                // their order here follows their position in the constructor call at the end.
                val _tmpEmail: String?
                if (_stmt.isNull(_columnIndexOfEmail)) {
                    _tmpEmail = null
                } else {
                    _tmpEmail = _stmt.b0(_columnIndexOfEmail)
                }
                val _tmpStatus: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.b0(_columnIndexOfStatus)
                }
                val _tmpCompany: String?
                if (_stmt.isNull(_columnIndexOfCompany)) {
                    _tmpCompany = null
                } else {
                    _tmpCompany = _stmt.b0(_columnIndexOfCompany)
                }
                val _tmpJobTitle: String?
                if (_stmt.isNull(_columnIndexOfJobTitle)) {
                    _tmpJobTitle = null
                } else {
                    _tmpJobTitle = _stmt.b0(_columnIndexOfJobTitle)
                }
                val _tmpDepartment: String?
                if (_stmt.isNull(_columnIndexOfDepartment)) {
                    _tmpDepartment = null
                } else {
                    _tmpDepartment = _stmt.b0(_columnIndexOfDepartment)
                }
                val _tmpMobile: String?
                if (_stmt.isNull(_columnIndexOfMobile)) {
                    _tmpMobile = null
                } else {
                    _tmpMobile = _stmt.b0(_columnIndexOfMobile)
                }
                val _tmpPhone: String?
                if (_stmt.isNull(_columnIndexOfPhone)) {
                    _tmpPhone = null
                } else {
                    _tmpPhone = _stmt.b0(_columnIndexOfPhone)
                }
                val _tmpLocation: String?
                if (_stmt.isNull(_columnIndexOfLocation)) {
                    _tmpLocation = null
                } else {
                    _tmpLocation = _stmt.b0(_columnIndexOfLocation)
                }
                val _tmpWebsite: String?
                if (_stmt.isNull(_columnIndexOfWebsite)) {
                    _tmpWebsite = null
                } else {
                    _tmpWebsite = _stmt.b0(_columnIndexOfWebsite)
                }
                val _tmpLanguages: String?
                if (_stmt.isNull(_columnIndexOfLanguages)) {
                    _tmpLanguages = null
                } else {
                    _tmpLanguages = _stmt.b0(_columnIndexOfLanguages)
                }
                val _tmpHomeTown: String?
                if (_stmt.isNull(_columnIndexOfHomeTown)) {
                    _tmpHomeTown = null
                } else {
                    _tmpHomeTown = _stmt.b0(_columnIndexOfHomeTown)
                }
                val _tmpSkype: String?
                if (_stmt.isNull(_columnIndexOfSkype)) {
                    _tmpSkype = null
                } else {
                    _tmpSkype = _stmt.b0(_columnIndexOfSkype)
                }
                val _tmpXing: String?
                if (_stmt.isNull(_columnIndexOfXing)) {
                    _tmpXing = null
                } else {
                    _tmpXing = _stmt.b0(_columnIndexOfXing)
                }
                val _tmpLinkedin: String?
                if (_stmt.isNull(_columnIndexOfLinkedin)) {
                    _tmpLinkedin = null
                } else {
                    _tmpLinkedin = _stmt.b0(_columnIndexOfLinkedin)
                }
                val _tmpTwitter: String?
                if (_stmt.isNull(_columnIndexOfTwitter)) {
                    _tmpTwitter = null
                } else {
                    _tmpTwitter = _stmt.b0(_columnIndexOfTwitter)
                }
                val _tmpFacebook: String?
                if (_stmt.isNull(_columnIndexOfFacebook)) {
                    _tmpFacebook = null
                } else {
                    _tmpFacebook = _stmt.b0(_columnIndexOfFacebook)
                }
                val _tmpOffice: String?
                if (_stmt.isNull(_columnIndexOfOffice)) {
                    _tmpOffice = null
                } else {
                    _tmpOffice = _stmt.b0(_columnIndexOfOffice)
                }
                val _tmpEducation: String?
                if (_stmt.isNull(_columnIndexOfEducation)) {
                    _tmpEducation = null
                } else {
                    _tmpEducation = _stmt.b0(_columnIndexOfEducation)
                }
                val _tmpInterests: String?
                if (_stmt.isNull(_columnIndexOfInterests)) {
                    _tmpInterests = null
                } else {
                    _tmpInterests = _stmt.b0(_columnIndexOfInterests)
                }
                val _tmpProjects: String?
                if (_stmt.isNull(_columnIndexOfProjects)) {
                    _tmpProjects = null
                } else {
                    _tmpProjects = _stmt.b0(_columnIndexOfProjects)
                }
                val _tmpExpertise: String?
                if (_stmt.isNull(_columnIndexOfExpertise)) {
                    _tmpExpertise = null
                } else {
                    _tmpExpertise = _stmt.b0(_columnIndexOfExpertise)
                }
                val _tmpAbout: String?
                if (_stmt.isNull(_columnIndexOfAbout)) {
                    _tmpAbout = null
                } else {
                    _tmpAbout = _stmt.b0(_columnIndexOfAbout)
                }
                // displayNameInitials is read without an isNull test and typed non-null String, so
                // it is the third text column that never yields null here.
                val _tmpDisplayNameInitials: String
                _tmpDisplayNameInitials = _stmt.b0(_columnIndexOfDisplayNameInitials)
                // color, avatar and birthday are kept as the raw column text; birthday is not
                // parsed into a date in this method.
                val _tmpColor: String?
                if (_stmt.isNull(_columnIndexOfColor)) {
                    _tmpColor = null
                } else {
                    _tmpColor = _stmt.b0(_columnIndexOfColor)
                }
                val _tmpAvatar: String?
                if (_stmt.isNull(_columnIndexOfAvatar)) {
                    _tmpAvatar = null
                } else {
                    _tmpAvatar = _stmt.b0(_columnIndexOfAvatar)
                }
                val _tmpBirthday: String?
                if (_stmt.isNull(_columnIndexOfBirthday)) {
                    _tmpBirthday = null
                } else {
                    _tmpBirthday = _stmt.b0(_columnIndexOfBirthday)
                }
                // externalWorkspaceMember uses the same zero test as active, so a stored 1 becomes
                // true and a stored 0 becomes false.
                val _tmpExternalWorkspaceMember: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfExternalWorkspaceMember).toInt()
                _tmpExternalWorkspaceMember = _tmp_2 != 0
                // slug is nullable even though it is one of the two lookup keys: a row found
                // through its id can still store NULL for slug, and then the entity carries null
                // here.
                val _tmpSlug: String?
                if (_stmt.isNull(_columnIndexOfSlug)) {
                    _tmpSlug = null
                } else {
                    _tmpSlug = _stmt.b0(_columnIndexOfSlug)
                }
                // interactions is the second Long read without a null check, and its value is
                // passed on unchanged.
                val _tmpInteractions: Long
                _tmpInteractions = _stmt.getLong(_columnIndexOfInteractions)
                // customProperties is the only column that is converted rather than copied: its
                // text goes into the temporary _tmp_3 first, and the entity receives the parsed
                // map.
                val _tmpCustomProperties: Map<String, String>?
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfCustomProperties)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.b0(_columnIndexOfCustomProperties)
                }
                // jsonToMap receives _tmp_3 even when it is null, so whatever the parser returns
                // for a NULL column becomes the field; if the parser throws, the finally block
                // still closes the statement.
                _tmpCustomProperties = `this`.__jsonParser.jsonToMap(_tmp_3)
                val _tmpCover: String?
                if (_stmt.isNull(_columnIndexOfCover)) {
                    _tmpCover = null
                } else {
                    _tmpCover = _stmt.b0(_columnIndexOfCover)
                }
                val _tmpRoom: String?
                if (_stmt.isNull(_columnIndexOfRoom)) {
                    _tmpRoom = null
                } else {
                    _tmpRoom = _stmt.b0(_columnIndexOfRoom)
                }
                // pronouns is read with the index looked up under its differently named column,
                // using the same isNull pattern as the other text columns.
                val _tmpPronouns: String?
                if (_stmt.isNull(_columnIndexOfPronouns)) {
                    _tmpPronouns = null
                } else {
                    _tmpPronouns = _stmt.b0(_columnIndexOfPronouns)
                }
                // hasMessagingPermission is the last boolean and the last constructor argument,
                // converted with the same nonzero test.
                val _tmpHasMessagingPermission: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfHasMessagingPermission).toInt()
                _tmpHasMessagingPermission = _tmp_4 != 0
                // The 41 arguments are positional, and many neighbours share the type String?, so
                // swapping two of them still compiles. A new column must be added to the index
                // list, read here and inserted at the matching constructor position.
                _result = ContactEntity(_tmpId,_tmpUpdatedId,_tmpFirstName,_tmpLastName,_tmpDisplayName,_tmpActive,_tmpFollow,_tmpEmail,_tmpStatus,_tmpCompany,_tmpJobTitle,_tmpDepartment,_tmpMobile,_tmpPhone,_tmpLocation,_tmpWebsite,_tmpLanguages,_tmpHomeTown,_tmpSkype,_tmpXing,_tmpLinkedin,_tmpTwitter,_tmpFacebook,_tmpOffice,_tmpEducation,_tmpInterests,_tmpProjects,_tmpExpertise,_tmpAbout,_tmpDisplayNameInitials,_tmpColor,_tmpAvatar,_tmpBirthday,_tmpExternalWorkspaceMember,_tmpSlug,_tmpInteractions,_tmpCustomProperties,_tmpCover,_tmpRoom,_tmpPronouns,_tmpHasMessagingPermission)
            } else {
                // When the k0 test is false, no column value is read and the method reports the
                // missing match as null.
                _result = null
            }
            // The return happens inside try, so close in the finally block runs after _result is
            // fixed and before the caller receives it; the entity holds only values already read.
            return _result
        } finally {
            // close runs on every path out of the try, including exceptions raised while reading
            // columns, parsing customProperties or building the entity.
            _stmt.close()
        }
    }
    /**
     * The mode fixed at construction picks the branch. Each branch treats p1 as the connection and
     * yields a ContactEntity or null, typed as Any? to fit Function1.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        // Mode 0 repeats the body of readActiveContact inline, with the same SQL, arguments and
        // mapping, so a change to one copy has to be made in the other to keep modes 0, 1 and 2 in
        // step.
        0 -> {
            val idOrSlug = idOrSlug
            val `this` = database
            // As in readActiveContact, the cast sits before try, so a wrong argument type throws
            // before any statement is obtained.
            val _connection = p1 as I4.a_2
            // The SQL string matches the one in readActiveContact, including the active = 1
            // filter; if only one copy changed, mode 0 would return different rows from modes 1
            // and 2.
            val _stmt: I4.c_2 = _connection.n0("SELECT * FROM contact WHERE (id = ? OR slug= ?) AND active = 1")
            try {
                // Both placeholders take the same lookup string, position 1 for the id test and
                // position 2 for the slug test.
                var _argIndex = 1
                _stmt.q(_argIndex, idOrSlug)
                _argIndex = 2
                _stmt.q(_argIndex, idOrSlug)
                // The indices live in locals of this call and are not stored in any field, so each
                // invocation repeats all 41 lookups.
                val _columnIndexOfId: Int = E.c_2.u(_stmt, "id")
                val _columnIndexOfUpdatedId: Int = E.c_2.u(_stmt, "updatedId")
                val _columnIndexOfFirstName: Int = E.c_2.u(_stmt, "firstName")
                val _columnIndexOfLastName: Int = E.c_2.u(_stmt, "lastName")
                val _columnIndexOfDisplayName: Int = E.c_2.u(_stmt, "displayName")
                val _columnIndexOfActive: Int = E.c_2.u(_stmt, "active")
                val _columnIndexOfFollow: Int = E.c_2.u(_stmt, "follow")
                val _columnIndexOfEmail: Int = E.c_2.u(_stmt, "email")
                val _columnIndexOfStatus: Int = E.c_2.u(_stmt, "status")
                val _columnIndexOfCompany: Int = E.c_2.u(_stmt, "company")
                val _columnIndexOfJobTitle: Int = E.c_2.u(_stmt, "jobTitle")
                val _columnIndexOfDepartment: Int = E.c_2.u(_stmt, "department")
                val _columnIndexOfMobile: Int = E.c_2.u(_stmt, "mobile")
                val _columnIndexOfPhone: Int = E.c_2.u(_stmt, "phone")
                val _columnIndexOfLocation: Int = E.c_2.u(_stmt, "location")
                val _columnIndexOfWebsite: Int = E.c_2.u(_stmt, "website")
                val _columnIndexOfLanguages: Int = E.c_2.u(_stmt, "languages")
                val _columnIndexOfHomeTown: Int = E.c_2.u(_stmt, "homeTown")
                val _columnIndexOfSkype: Int = E.c_2.u(_stmt, "skype")
                val _columnIndexOfXing: Int = E.c_2.u(_stmt, "xing")
                val _columnIndexOfLinkedin: Int = E.c_2.u(_stmt, "linkedin")
                val _columnIndexOfTwitter: Int = E.c_2.u(_stmt, "twitter")
                val _columnIndexOfFacebook: Int = E.c_2.u(_stmt, "facebook")
                val _columnIndexOfOffice: Int = E.c_2.u(_stmt, "office")
                val _columnIndexOfEducation: Int = E.c_2.u(_stmt, "education")
                val _columnIndexOfInterests: Int = E.c_2.u(_stmt, "interests")
                val _columnIndexOfProjects: Int = E.c_2.u(_stmt, "projects")
                val _columnIndexOfExpertise: Int = E.c_2.u(_stmt, "expertise")
                val _columnIndexOfAbout: Int = E.c_2.u(_stmt, "about")
                val _columnIndexOfDisplayNameInitials: Int = E.c_2.u(_stmt, "displayNameInitials")
                val _columnIndexOfColor: Int = E.c_2.u(_stmt, "color")
                val _columnIndexOfAvatar: Int = E.c_2.u(_stmt, "avatar")
                val _columnIndexOfBirthday: Int = E.c_2.u(_stmt, "birthday")
                val _columnIndexOfExternalWorkspaceMember: Int = E.c_2.u(_stmt, "externalWorkspaceMember")
                val _columnIndexOfSlug: Int = E.c_2.u(_stmt, "slug")
                val _columnIndexOfInteractions: Int = E.c_2.u(_stmt, "interactions")
                val _columnIndexOfCustomProperties: Int = E.c_2.u(_stmt, "customProperties")
                val _columnIndexOfCover: Int = E.c_2.u(_stmt, "cover")
                val _columnIndexOfRoom: Int = E.c_2.u(_stmt, "room")
                val _columnIndexOfPronouns: Int = E.c_2.u(_stmt, "haiiloPronouns")
                val _columnIndexOfHasMessagingPermission: Int = E.c_2.u(_stmt, "hasMessagingPermission")
                // _result takes its value from the if/else below and becomes the value of the try
                // expression, which is the value of this when branch.
                val _result: ContactEntity?
                if (_stmt.k0()) {
                    val _tmpId: String
                    // id is read directly into a non-null String, as in readActiveContact.
                    _tmpId = _stmt.b0(_columnIndexOfId)
                    val _tmpUpdatedId: Long
                    _tmpUpdatedId = _stmt.getLong(_columnIndexOfUpdatedId)
                    val _tmpFirstName: String?
                    if (_stmt.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null
                    } else {
                        _tmpFirstName = _stmt.b0(_columnIndexOfFirstName)
                    }
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.b0(_columnIndexOfLastName)
                    }
                    val _tmpDisplayName: String
                    _tmpDisplayName = _stmt.b0(_columnIndexOfDisplayName)
                    // active comes out true for every row here, for the same reason as in
                    // readActiveContact: the query only admits rows that store 1.
                    val _tmpActive: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
                    _tmpActive = _tmp != 0
                    // follow is not filtered by the query, so 0 gives false and 1 gives true here.
                    val _tmpFollow: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfFollow).toInt()
                    _tmpFollow = _tmp_1 != 0
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.b0(_columnIndexOfEmail)
                    }
                    val _tmpStatus: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.b0(_columnIndexOfStatus)
                    }
                    val _tmpCompany: String?
                    if (_stmt.isNull(_columnIndexOfCompany)) {
                        _tmpCompany = null
                    } else {
                        _tmpCompany = _stmt.b0(_columnIndexOfCompany)
                    }
                    val _tmpJobTitle: String?
                    if (_stmt.isNull(_columnIndexOfJobTitle)) {
                        _tmpJobTitle = null
                    } else {
                        _tmpJobTitle = _stmt.b0(_columnIndexOfJobTitle)
                    }
                    val _tmpDepartment: String?
                    if (_stmt.isNull(_columnIndexOfDepartment)) {
                        _tmpDepartment = null
                    } else {
                        _tmpDepartment = _stmt.b0(_columnIndexOfDepartment)
                    }
                    val _tmpMobile: String?
                    if (_stmt.isNull(_columnIndexOfMobile)) {
                        _tmpMobile = null
                    } else {
                        _tmpMobile = _stmt.b0(_columnIndexOfMobile)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.b0(_columnIndexOfPhone)
                    }
                    val _tmpLocation: String?
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null
                    } else {
                        _tmpLocation = _stmt.b0(_columnIndexOfLocation)
                    }
                    val _tmpWebsite: String?
                    if (_stmt.isNull(_columnIndexOfWebsite)) {
                        _tmpWebsite = null
                    } else {
                        _tmpWebsite = _stmt.b0(_columnIndexOfWebsite)
                    }
                    val _tmpLanguages: String?
                    if (_stmt.isNull(_columnIndexOfLanguages)) {
                        _tmpLanguages = null
                    } else {
                        _tmpLanguages = _stmt.b0(_columnIndexOfLanguages)
                    }
                    val _tmpHomeTown: String?
                    if (_stmt.isNull(_columnIndexOfHomeTown)) {
                        _tmpHomeTown = null
                    } else {
                        _tmpHomeTown = _stmt.b0(_columnIndexOfHomeTown)
                    }
                    val _tmpSkype: String?
                    if (_stmt.isNull(_columnIndexOfSkype)) {
                        _tmpSkype = null
                    } else {
                        _tmpSkype = _stmt.b0(_columnIndexOfSkype)
                    }
                    val _tmpXing: String?
                    if (_stmt.isNull(_columnIndexOfXing)) {
                        _tmpXing = null
                    } else {
                        _tmpXing = _stmt.b0(_columnIndexOfXing)
                    }
                    val _tmpLinkedin: String?
                    if (_stmt.isNull(_columnIndexOfLinkedin)) {
                        _tmpLinkedin = null
                    } else {
                        _tmpLinkedin = _stmt.b0(_columnIndexOfLinkedin)
                    }
                    val _tmpTwitter: String?
                    if (_stmt.isNull(_columnIndexOfTwitter)) {
                        _tmpTwitter = null
                    } else {
                        _tmpTwitter = _stmt.b0(_columnIndexOfTwitter)
                    }
                    val _tmpFacebook: String?
                    if (_stmt.isNull(_columnIndexOfFacebook)) {
                        _tmpFacebook = null
                    } else {
                        _tmpFacebook = _stmt.b0(_columnIndexOfFacebook)
                    }
                    val _tmpOffice: String?
                    if (_stmt.isNull(_columnIndexOfOffice)) {
                        _tmpOffice = null
                    } else {
                        _tmpOffice = _stmt.b0(_columnIndexOfOffice)
                    }
                    val _tmpEducation: String?
                    if (_stmt.isNull(_columnIndexOfEducation)) {
                        _tmpEducation = null
                    } else {
                        _tmpEducation = _stmt.b0(_columnIndexOfEducation)
                    }
                    val _tmpInterests: String?
                    if (_stmt.isNull(_columnIndexOfInterests)) {
                        _tmpInterests = null
                    } else {
                        _tmpInterests = _stmt.b0(_columnIndexOfInterests)
                    }
                    val _tmpProjects: String?
                    if (_stmt.isNull(_columnIndexOfProjects)) {
                        _tmpProjects = null
                    } else {
                        _tmpProjects = _stmt.b0(_columnIndexOfProjects)
                    }
                    val _tmpExpertise: String?
                    if (_stmt.isNull(_columnIndexOfExpertise)) {
                        _tmpExpertise = null
                    } else {
                        _tmpExpertise = _stmt.b0(_columnIndexOfExpertise)
                    }
                    val _tmpAbout: String?
                    if (_stmt.isNull(_columnIndexOfAbout)) {
                        _tmpAbout = null
                    } else {
                        _tmpAbout = _stmt.b0(_columnIndexOfAbout)
                    }
                    val _tmpDisplayNameInitials: String
                    _tmpDisplayNameInitials = _stmt.b0(_columnIndexOfDisplayNameInitials)
                    val _tmpColor: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmpColor = null
                    } else {
                        _tmpColor = _stmt.b0(_columnIndexOfColor)
                    }
                    val _tmpAvatar: String?
                    if (_stmt.isNull(_columnIndexOfAvatar)) {
                        _tmpAvatar = null
                    } else {
                        _tmpAvatar = _stmt.b0(_columnIndexOfAvatar)
                    }
                    val _tmpBirthday: String?
                    if (_stmt.isNull(_columnIndexOfBirthday)) {
                        _tmpBirthday = null
                    } else {
                        _tmpBirthday = _stmt.b0(_columnIndexOfBirthday)
                    }
                    val _tmpExternalWorkspaceMember: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfExternalWorkspaceMember).toInt()
                    _tmpExternalWorkspaceMember = _tmp_2 != 0
                    // A row matched through its id may store NULL for slug, and then null reaches
                    // the entity.
                    val _tmpSlug: String?
                    if (_stmt.isNull(_columnIndexOfSlug)) {
                        _tmpSlug = null
                    } else {
                        _tmpSlug = _stmt.b0(_columnIndexOfSlug)
                    }
                    val _tmpInteractions: Long
                    _tmpInteractions = _stmt.getLong(_columnIndexOfInteractions)
                    // customProperties is again the only converted column, staged in _tmp_3 before
                    // parsing.
                    val _tmpCustomProperties: Map<String, String>?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfCustomProperties)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.b0(_columnIndexOfCustomProperties)
                    }
                    // A NULL column reaches jsonToMap as null; the map or null it returns is
                    // stored as is.
                    _tmpCustomProperties = `this`.__jsonParser.jsonToMap(_tmp_3)
                    val _tmpCover: String?
                    if (_stmt.isNull(_columnIndexOfCover)) {
                        _tmpCover = null
                    } else {
                        _tmpCover = _stmt.b0(_columnIndexOfCover)
                    }
                    val _tmpRoom: String?
                    if (_stmt.isNull(_columnIndexOfRoom)) {
                        _tmpRoom = null
                    } else {
                        _tmpRoom = _stmt.b0(_columnIndexOfRoom)
                    }
                    // The pronouns column is read through its differently named index, as in
                    // readActiveContact.
                    val _tmpPronouns: String?
                    if (_stmt.isNull(_columnIndexOfPronouns)) {
                        _tmpPronouns = null
                    } else {
                        _tmpPronouns = _stmt.b0(_columnIndexOfPronouns)
                    }
                    val _tmpHasMessagingPermission: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfHasMessagingPermission).toInt()
                    _tmpHasMessagingPermission = _tmp_4 != 0
                    // Same positional 41-argument call as in readActiveContact; keep both in the
                    // same order.
                    _result = ContactEntity(_tmpId,_tmpUpdatedId,_tmpFirstName,_tmpLastName,_tmpDisplayName,_tmpActive,_tmpFollow,_tmpEmail,_tmpStatus,_tmpCompany,_tmpJobTitle,_tmpDepartment,_tmpMobile,_tmpPhone,_tmpLocation,_tmpWebsite,_tmpLanguages,_tmpHomeTown,_tmpSkype,_tmpXing,_tmpLinkedin,_tmpTwitter,_tmpFacebook,_tmpOffice,_tmpEducation,_tmpInterests,_tmpProjects,_tmpExpertise,_tmpAbout,_tmpDisplayNameInitials,_tmpColor,_tmpAvatar,_tmpBirthday,_tmpExternalWorkspaceMember,_tmpSlug,_tmpInteractions,_tmpCustomProperties,_tmpCover,_tmpRoom,_tmpPronouns,_tmpHasMessagingPermission)
                } else {
                    // A lookup string that matches no active row by id or by slug ends here with
                    // null.
                    _result = null
                }
                // The bare _result is the value of the try expression; the finally block runs
                // afterwards and does not change it.
                _result
            } finally {
                // The statement is closed whether the branch returns normally or throws.
                _stmt.close()
            }
        }
        // Mode 1 delegates to readActiveContact, which runs the same query and mapping as mode 0.
        1 -> readActiveContact(p1)
        // Mode 2 is handled exactly like mode 1, so the two values give the same result for the
        // same arguments.
        2 -> readActiveContact(p1)
        else -> {
            // Every mode other than 0, 1 and 2 lands here, negative values included, for example 3
            // or -1.
            val idOrSlug = idOrSlug
            val `this` = database
            val _connection = p1 as I4.a_2
            // active is not tested, so an inactive contact is returned here, while modes 0 to 2
            // give null for the same row.
            val _stmt: I4.c_2 = _connection.n0("SELECT * FROM contact WHERE id = ?")
            // As in the other copies, the try block spans everything that uses the statement, so
            // close always runs.
            try {
                var _argIndex = 1
                // There is a single placeholder, so the lookup string is passed once, at position
                // 1.
                _stmt.q(_argIndex, idOrSlug)
                // The same 41 names are looked up as in the other copies, so a column rename has
                // to be made in all three lists.
                val _columnIndexOfId: Int = E.c_2.u(_stmt, "id")
                val _columnIndexOfUpdatedId: Int = E.c_2.u(_stmt, "updatedId")
                val _columnIndexOfFirstName: Int = E.c_2.u(_stmt, "firstName")
                val _columnIndexOfLastName: Int = E.c_2.u(_stmt, "lastName")
                val _columnIndexOfDisplayName: Int = E.c_2.u(_stmt, "displayName")
                val _columnIndexOfActive: Int = E.c_2.u(_stmt, "active")
                val _columnIndexOfFollow: Int = E.c_2.u(_stmt, "follow")
                val _columnIndexOfEmail: Int = E.c_2.u(_stmt, "email")
                val _columnIndexOfStatus: Int = E.c_2.u(_stmt, "status")
                val _columnIndexOfCompany: Int = E.c_2.u(_stmt, "company")
                val _columnIndexOfJobTitle: Int = E.c_2.u(_stmt, "jobTitle")
                val _columnIndexOfDepartment: Int = E.c_2.u(_stmt, "department")
                val _columnIndexOfMobile: Int = E.c_2.u(_stmt, "mobile")
                val _columnIndexOfPhone: Int = E.c_2.u(_stmt, "phone")
                val _columnIndexOfLocation: Int = E.c_2.u(_stmt, "location")
                val _columnIndexOfWebsite: Int = E.c_2.u(_stmt, "website")
                val _columnIndexOfLanguages: Int = E.c_2.u(_stmt, "languages")
                val _columnIndexOfHomeTown: Int = E.c_2.u(_stmt, "homeTown")
                val _columnIndexOfSkype: Int = E.c_2.u(_stmt, "skype")
                val _columnIndexOfXing: Int = E.c_2.u(_stmt, "xing")
                val _columnIndexOfLinkedin: Int = E.c_2.u(_stmt, "linkedin")
                val _columnIndexOfTwitter: Int = E.c_2.u(_stmt, "twitter")
                val _columnIndexOfFacebook: Int = E.c_2.u(_stmt, "facebook")
                val _columnIndexOfOffice: Int = E.c_2.u(_stmt, "office")
                val _columnIndexOfEducation: Int = E.c_2.u(_stmt, "education")
                val _columnIndexOfInterests: Int = E.c_2.u(_stmt, "interests")
                val _columnIndexOfProjects: Int = E.c_2.u(_stmt, "projects")
                val _columnIndexOfExpertise: Int = E.c_2.u(_stmt, "expertise")
                val _columnIndexOfAbout: Int = E.c_2.u(_stmt, "about")
                val _columnIndexOfDisplayNameInitials: Int = E.c_2.u(_stmt, "displayNameInitials")
                val _columnIndexOfColor: Int = E.c_2.u(_stmt, "color")
                val _columnIndexOfAvatar: Int = E.c_2.u(_stmt, "avatar")
                val _columnIndexOfBirthday: Int = E.c_2.u(_stmt, "birthday")
                val _columnIndexOfExternalWorkspaceMember: Int = E.c_2.u(_stmt, "externalWorkspaceMember")
                val _columnIndexOfSlug: Int = E.c_2.u(_stmt, "slug")
                val _columnIndexOfInteractions: Int = E.c_2.u(_stmt, "interactions")
                val _columnIndexOfCustomProperties: Int = E.c_2.u(_stmt, "customProperties")
                val _columnIndexOfCover: Int = E.c_2.u(_stmt, "cover")
                val _columnIndexOfRoom: Int = E.c_2.u(_stmt, "room")
                val _columnIndexOfPronouns: Int = E.c_2.u(_stmt, "haiiloPronouns")
                val _columnIndexOfHasMessagingPermission: Int = E.c_2.u(_stmt, "hasMessagingPermission")
                // _result again becomes the value of the try expression and so of this when
                // branch.
                val _result: ContactEntity?
                if (_stmt.k0()) {
                    val _tmpId: String
                    // id is non-null, and in this branch it is the column the lookup string was
                    // compared against.
                    _tmpId = _stmt.b0(_columnIndexOfId)
                    val _tmpUpdatedId: Long
                    _tmpUpdatedId = _stmt.getLong(_columnIndexOfUpdatedId)
                    val _tmpFirstName: String?
                    if (_stmt.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null
                    } else {
                        _tmpFirstName = _stmt.b0(_columnIndexOfFirstName)
                    }
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.b0(_columnIndexOfLastName)
                    }
                    val _tmpDisplayName: String
                    _tmpDisplayName = _stmt.b0(_columnIndexOfDisplayName)
                    val _tmpActive: Boolean
                    val _tmp: Int
                    // Without an active filter, a stored 0 can appear here, and then _tmpActive is
                    // false; this is the only branch where that happens.
                    _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
                    _tmpActive = _tmp != 0
                    val _tmpFollow: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfFollow).toInt()
                    // follow uses the same nonzero test as active, so a stored 1 gives true.
                    _tmpFollow = _tmp_1 != 0
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.b0(_columnIndexOfEmail)
                    }
                    val _tmpStatus: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.b0(_columnIndexOfStatus)
                    }
                    val _tmpCompany: String?
                    if (_stmt.isNull(_columnIndexOfCompany)) {
                        _tmpCompany = null
                    } else {
                        _tmpCompany = _stmt.b0(_columnIndexOfCompany)
                    }
                    val _tmpJobTitle: String?
                    if (_stmt.isNull(_columnIndexOfJobTitle)) {
                        _tmpJobTitle = null
                    } else {
                        _tmpJobTitle = _stmt.b0(_columnIndexOfJobTitle)
                    }
                    val _tmpDepartment: String?
                    if (_stmt.isNull(_columnIndexOfDepartment)) {
                        _tmpDepartment = null
                    } else {
                        _tmpDepartment = _stmt.b0(_columnIndexOfDepartment)
                    }
                    val _tmpMobile: String?
                    if (_stmt.isNull(_columnIndexOfMobile)) {
                        _tmpMobile = null
                    } else {
                        _tmpMobile = _stmt.b0(_columnIndexOfMobile)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.b0(_columnIndexOfPhone)
                    }
                    val _tmpLocation: String?
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null
                    } else {
                        _tmpLocation = _stmt.b0(_columnIndexOfLocation)
                    }
                    val _tmpWebsite: String?
                    if (_stmt.isNull(_columnIndexOfWebsite)) {
                        _tmpWebsite = null
                    } else {
                        _tmpWebsite = _stmt.b0(_columnIndexOfWebsite)
                    }
                    val _tmpLanguages: String?
                    if (_stmt.isNull(_columnIndexOfLanguages)) {
                        _tmpLanguages = null
                    } else {
                        _tmpLanguages = _stmt.b0(_columnIndexOfLanguages)
                    }
                    val _tmpHomeTown: String?
                    if (_stmt.isNull(_columnIndexOfHomeTown)) {
                        _tmpHomeTown = null
                    } else {
                        _tmpHomeTown = _stmt.b0(_columnIndexOfHomeTown)
                    }
                    val _tmpSkype: String?
                    if (_stmt.isNull(_columnIndexOfSkype)) {
                        _tmpSkype = null
                    } else {
                        _tmpSkype = _stmt.b0(_columnIndexOfSkype)
                    }
                    val _tmpXing: String?
                    if (_stmt.isNull(_columnIndexOfXing)) {
                        _tmpXing = null
                    } else {
                        _tmpXing = _stmt.b0(_columnIndexOfXing)
                    }
                    val _tmpLinkedin: String?
                    if (_stmt.isNull(_columnIndexOfLinkedin)) {
                        _tmpLinkedin = null
                    } else {
                        _tmpLinkedin = _stmt.b0(_columnIndexOfLinkedin)
                    }
                    val _tmpTwitter: String?
                    if (_stmt.isNull(_columnIndexOfTwitter)) {
                        _tmpTwitter = null
                    } else {
                        _tmpTwitter = _stmt.b0(_columnIndexOfTwitter)
                    }
                    val _tmpFacebook: String?
                    if (_stmt.isNull(_columnIndexOfFacebook)) {
                        _tmpFacebook = null
                    } else {
                        _tmpFacebook = _stmt.b0(_columnIndexOfFacebook)
                    }
                    val _tmpOffice: String?
                    if (_stmt.isNull(_columnIndexOfOffice)) {
                        _tmpOffice = null
                    } else {
                        _tmpOffice = _stmt.b0(_columnIndexOfOffice)
                    }
                    val _tmpEducation: String?
                    if (_stmt.isNull(_columnIndexOfEducation)) {
                        _tmpEducation = null
                    } else {
                        _tmpEducation = _stmt.b0(_columnIndexOfEducation)
                    }
                    val _tmpInterests: String?
                    if (_stmt.isNull(_columnIndexOfInterests)) {
                        _tmpInterests = null
                    } else {
                        _tmpInterests = _stmt.b0(_columnIndexOfInterests)
                    }
                    val _tmpProjects: String?
                    if (_stmt.isNull(_columnIndexOfProjects)) {
                        _tmpProjects = null
                    } else {
                        _tmpProjects = _stmt.b0(_columnIndexOfProjects)
                    }
                    val _tmpExpertise: String?
                    if (_stmt.isNull(_columnIndexOfExpertise)) {
                        _tmpExpertise = null
                    } else {
                        _tmpExpertise = _stmt.b0(_columnIndexOfExpertise)
                    }
                    val _tmpAbout: String?
                    if (_stmt.isNull(_columnIndexOfAbout)) {
                        _tmpAbout = null
                    } else {
                        _tmpAbout = _stmt.b0(_columnIndexOfAbout)
                    }
                    // displayNameInitials is read without an isNull test, as in the other copies.
                    val _tmpDisplayNameInitials: String
                    _tmpDisplayNameInitials = _stmt.b0(_columnIndexOfDisplayNameInitials)
                    val _tmpColor: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmpColor = null
                    } else {
                        _tmpColor = _stmt.b0(_columnIndexOfColor)
                    }
                    val _tmpAvatar: String?
                    if (_stmt.isNull(_columnIndexOfAvatar)) {
                        _tmpAvatar = null
                    } else {
                        _tmpAvatar = _stmt.b0(_columnIndexOfAvatar)
                    }
                    val _tmpBirthday: String?
                    if (_stmt.isNull(_columnIndexOfBirthday)) {
                        _tmpBirthday = null
                    } else {
                        _tmpBirthday = _stmt.b0(_columnIndexOfBirthday)
                    }
                    val _tmpExternalWorkspaceMember: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfExternalWorkspaceMember).toInt()
                    _tmpExternalWorkspaceMember = _tmp_2 != 0
                    // In this branch slug is only read, never compared, and a NULL slug becomes
                    // null in the entity.
                    val _tmpSlug: String?
                    if (_stmt.isNull(_columnIndexOfSlug)) {
                        _tmpSlug = null
                    } else {
                        _tmpSlug = _stmt.b0(_columnIndexOfSlug)
                    }
                    val _tmpInteractions: Long
                    _tmpInteractions = _stmt.getLong(_columnIndexOfInteractions)
                    val _tmpCustomProperties: Map<String, String>?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfCustomProperties)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.b0(_columnIndexOfCustomProperties)
                    }
                    // The customProperties text, or null for a NULL column, goes through the same
                    // DAO parser as in the other copies.
                    _tmpCustomProperties = `this`.__jsonParser.jsonToMap(_tmp_3)
                    val _tmpCover: String?
                    if (_stmt.isNull(_columnIndexOfCover)) {
                        _tmpCover = null
                    } else {
                        _tmpCover = _stmt.b0(_columnIndexOfCover)
                    }
                    val _tmpRoom: String?
                    if (_stmt.isNull(_columnIndexOfRoom)) {
                        _tmpRoom = null
                    } else {
                        _tmpRoom = _stmt.b0(_columnIndexOfRoom)
                    }
                    // Pronouns are read through the differently named column index, as in the
                    // other branches.
                    val _tmpPronouns: String?
                    if (_stmt.isNull(_columnIndexOfPronouns)) {
                        _tmpPronouns = null
                    } else {
                        _tmpPronouns = _stmt.b0(_columnIndexOfPronouns)
                    }
                    val _tmpHasMessagingPermission: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfHasMessagingPermission).toInt()
                    // hasMessagingPermission uses the same nonzero test: 1 gives true, 0 gives
                    // false.
                    _tmpHasMessagingPermission = _tmp_4 != 0
                    // The constructor call mirrors the other two copies argument for argument; an
                    // order change here alone would make this mode build entities differently.
                    _result = ContactEntity(_tmpId,_tmpUpdatedId,_tmpFirstName,_tmpLastName,_tmpDisplayName,_tmpActive,_tmpFollow,_tmpEmail,_tmpStatus,_tmpCompany,_tmpJobTitle,_tmpDepartment,_tmpMobile,_tmpPhone,_tmpLocation,_tmpWebsite,_tmpLanguages,_tmpHomeTown,_tmpSkype,_tmpXing,_tmpLinkedin,_tmpTwitter,_tmpFacebook,_tmpOffice,_tmpEducation,_tmpInterests,_tmpProjects,_tmpExpertise,_tmpAbout,_tmpDisplayNameInitials,_tmpColor,_tmpAvatar,_tmpBirthday,_tmpExternalWorkspaceMember,_tmpSlug,_tmpInteractions,_tmpCustomProperties,_tmpCover,_tmpRoom,_tmpPronouns,_tmpHasMessagingPermission)
                } else {
                    // No row with the given id leads to null here, whatever its active value would
                    // have been.
                    _result = null
                }
                // The bare _result becomes the value of this branch after the finally block has
                // run.
                _result
            } finally {
                // close runs last on every path out of this branch, so no statement stays open
                // after invoke returns or throws.
                _stmt.close()
            }
        }
    }
}
