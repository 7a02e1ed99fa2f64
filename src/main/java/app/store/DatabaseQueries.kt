/*
 * Maps an integer id to one fixed action on a single argument: ids 0 to 3 handle a search string,
 * id 4 substitutes a default contact, and ids 5 to 23 each run one SQL statement through the
 * I4.a_2 passed in. Every database branch hands its SQL to n0, reads what it needs from the
 * returned object and closes that object in a finally block. Reads yield a list, a count, an
 * optional number or an optional Boolean, and writes yield Unit or the result of zg.d_2.p.
 */
package app.store

import app.data.model.ChannelEntity
import app.data.model.ContactEntity
import app.data.model.TimeTracking

/**
 * As a (Any?) -> Any? function, an instance can be passed wherever such a function is expected,
 * and the id fixed at construction picks the branch on every call.
 */
class DatabaseQueries(
    val id: Int,
) : (Any?) -> Any? {
    /**
     * The argument must fit the id: a String for 0 to 3, a ContactEntity or null for 4, and an
     * I4.a_2 for 5 to 23. Anything else fails at the cast with an exception.
     */
    override fun invoke(p1: Any?): Any? {
        // For id 0 the term ab"c becomes ab""c, which gives the pattern "%ab""c%" for each of the
        // three name columns.
        return when (this.id) {
            // Double quotes in the search term are doubled so it stays inside the quoted pattern
            0 -> (p1 as String).replace("\"", "\"\"").let {
                "(contact.firstName LIKE \"%${it}%\" OR contact.lastName LIKE \"%${it}%\" OR contact.displayName LIKE \"%${it}%\")"
            }
            1 -> (p1 as String).trim()
            // A string of only spaces gives false, while " a " gives true.
            2 -> !(p1 as String).isBlank()
            // Same quoting as id 0, but only channel.name is matched. The term is used as given,
            // and trimming is done only by id 1.
            3 -> (p1 as String).replace("\"", "\"\"").let { "(channel.name LIKE \"%${it}%\")" }
            // A null contact becomes ContactEntity.DEFAULT, and a non-null one is returned
            // unchanged.
            4 -> (p1 as ContactEntity?) ?: ContactEntity.DEFAULT
            // The returned object is closed in finally even if k0 throws, and the branch yields
            // Unit whatever k0 returned. Ids 6, 9, 17 to 19 and 21 follow the same pattern.
            5 -> (p1 as I4.a_2).n0("DELETE FROM event").let {
                try {
                    it.k0()
                } finally {
                    it.close()
                }
                Unit
            }
            6 -> (p1 as I4.a_2).n0("DELETE FROM eventRemoteKeys").let {
                try {
                    it.k0()
                } finally {
                    it.close()
                }
                Unit
            }
            7 -> (p1 as I4.a_2).n0("SELECT * FROM homepage").let {
                try {
                    // Each E.c_2.u call runs once before the loop, and its result is reused for
                    // every row.
                    val _column_id = E.c_2.u(it, "id")
                    val _column_name = E.c_2.u(it, "name")
                    val _column_slug = E.c_2.u(it, "slug")
                    val _column_typeName = E.c_2.u(it, "typeName")
                    val _column_visibility = E.c_2.u(it, "visibility")
                    val _column_displayName = E.c_2.u(it, "displayName")
                    // Rows are added while k0 returns true, so an empty homepage table gives an
                    // empty list, not null.
                    ArrayList<ChannelEntity>().apply {
                        while (it.k0()) {
                            val _item: ChannelEntity
                            val _tmpId: String
                            _tmpId = it.b0(_column_id)
                            val _tmpName: String
                            _tmpName = it.b0(_column_name)
                            val _tmpSlug: String
                            _tmpSlug = it.b0(_column_slug)
                            val _tmpTypeName: String
                            _tmpTypeName = it.b0(_column_typeName)
                            val _tmpVisibility: String
                            _tmpVisibility = it.b0(_column_visibility)
                            val _tmpDisplayName: String
                            _tmpDisplayName = it.b0(_column_displayName)
                            _item = ChannelEntity(_tmpId,_tmpName,_tmpSlug,_tmpTypeName,_tmpVisibility,_tmpDisplayName)
                            add(_item)
                        }
                    }
                } finally {
                    it.close()
                }
            }
            // Only the first row's value is read, and it is the literal 0. The result is 0 when
            // some message has a null serverId and null when none does. The left joins keep every
            // message row, so they do not change this outcome.
            8 -> (p1 as I4.a_2).n0("SELECT 0 FROM message LEFT JOIN message_attachment ON (message.id = message_attachment.messageId) LEFT JOIN attachment ON (message_attachment.attachmentId = attachment.id) LEFT JOIN file_upload ON (file_upload.serverUid = attachment.serverId) WHERE message.serverId IS NULL").let {
                try {
                    if (it.k0()) {
                        val _tmp: Int?
                        if (it.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = it.getLong(0).toInt()
                        }
                        _tmp
                    } else {
                        null
                    }
                } finally {
                    it.close()
                }
            }
            9 -> (p1 as I4.a_2).n0("DELETE FROM messages_syncmarker").let {
                try {
                    it.k0()
                } finally {
                    it.close()
                }
                Unit
            }
            // Unlike the Unit branches, this one yields the value of zg.d_2.p(p1), which runs
            // after k0 returns and before the object is closed. Ids 11, 14 and 15 do the same.
            10 ->  (p1 as I4.a_2).n0("UPDATE newColleagues SET userHasSeen = 1").let {
                try {
                    it.k0()
                    zg.d_2.p(p1)
            } finally {
                it.close()
            }
            }
            11 -> (p1 as I4.a_2).n0("DELETE FROM newColleagues").let {
                try {
                    it.k0()
                    zg.d_2.p(p1)
            } finally {
                it.close()
            }
            }
            // SQL COUNT is never NULL, so null comes back only when k0 returns false. Three unseen
            // rows give 3.
            12 ->  (p1 as I4.a_2).n0("SELECT COUNT(*) FROM newColleagues WHERE userHasSeen = 0").let {
                try {
                    if (it.k0()) {
                        val _tmp: Int?
                        if (it.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = it.getLong(0).toInt()
                        }
                        _tmp
                    } else {
                        null
                    }
                } finally {
                    it.close()
                }
            }
            // When k0 returns false this falls back to 0 rather than null. Id 16 does the same,
            // with COUNT(id) skipping rows whose id is NULL.
            13 -> (p1 as I4.a_2).n0("SELECT COUNT(*) FROM news WHERE personalFeedItem = 1").let {
                try {
                    val _result: Int
                    if (it.k0()) {
                        _result = it.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    _result
                } finally {
                    it.close()
                }
            }

            14 -> (p1 as I4.a_2).n0("DELETE FROM news").let {
                try {
                    it.k0()
                    zg.d_2.p(p1)
            } finally {
                it.close()
            }
            }

            15 -> (p1 as I4.a_2).n0("DELETE FROM news WHERE personalFeedItem = 1").let {
                try {
                    it.k0()
                    zg.d_2.p(p1)
            } finally {
                it.close()
            }
            }
            16 -> (p1 as I4.a_2).n0("SELECT COUNT(id) FROM notification").let {
                try {
                    val _result: Int
                    if (it.k0()) {
                        _result = it.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    _result
                } finally {
                    it.close()
                }
            }
            17 -> (p1 as I4.a_2).n0("DELETE FROM notification").let {
                try {
                    it.k0()
                } finally {
                    it.close()
                }
                Unit
            }
            18 -> (p1 as I4.a_2).n0("UPDATE notification SET clicked = 1").let {
                try {
                    it.k0()
                } finally {
                    it.close()
                }
                Unit
            }
            19 -> (p1 as I4.a_2).n0("UPDATE notification SET seen = 1").let {
                try {
                    it.k0()
                } finally {
                    it.close()
                }
                Unit
            }
            // EXISTS gives 1 or 0, which is turned into true or false by comparing with 0. One row
            // with seen = 0 gives true, and none gives false.
            20 -> "SELECT EXISTS(SELECT * FROM notification WHERE seen = 0)".let {
                    val _stmt = (p1 as I4.a_2).n0(it)
                    try {
                        if (_stmt.k0()) {
                            val _tmp: Boolean?
                            val _tmpCached: Int?
                            if (_stmt.isNull(0)) {
                                _tmpCached = null
                            } else {
                                _tmpCached = _stmt.getLong(0).toInt()
                            }
                            _tmp = _tmpCached?.let { it != 0 }
                            _tmp
                        } else {
                            null
                        }
                    } finally {
                        _stmt.close()
                    }
                }
            // A row goes when endTime is positive or when it lasted under 3000. Start 1000 with
            // end 2500 differs by 1500, and start 1000 with end 0 gives -1000, so both rows are
            // removed.
            21 -> (p1 as I4.a_2).n0("DELETE FROM time_tracking WHERE endTime > 0 OR ((endTime - startTime) < 3000)").let {
                try {
                    it.k0()
                } finally {
                    it.close()
                }
                Unit
            }
            // Start 1000 with end 5000 gives 4000, so that row is returned. Start 1000 with end
            // 3500 gives 2500, so that row is not.
            22 -> "SELECT * FROM time_tracking WHERE (endTime - startTime) >= 3000 AND endTime != 0".let {
                    val _stmt = (p1 as I4.a_2).n0(it)
                    try {
                        val _cursorIndexOfId = E.c_2.u(_stmt, "id")
                        val _cursorIndexOfStartTime = E.c_2.u(_stmt, "startTime")
                        val _cursorIndexOfEndTime = E.c_2.u(_stmt, "endTime")
                        ArrayList<TimeTracking>().apply {
                            while (_stmt.k0()) {
                                val _item: TimeTracking
                                val _tmpId: Int
                                _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                                val _tmpStartTime: Long
                                _tmpStartTime = _stmt.getLong(_cursorIndexOfStartTime)
                                val _tmpEndTime: Long
                                _tmpEndTime = _stmt.getLong(_cursorIndexOfEndTime)
                                // The constructor takes startTime and endTime first and id last,
                                // not in the order the values are read.
                                _item = TimeTracking(_tmpStartTime, _tmpEndTime,_tmpId)
                                add(_item)
                            }
                        }
                    } finally {
                        _stmt.close()
                    }
                }
            // MIN over an empty table is NULL, so an empty timelineItems gives null. Ids 4, 7 and
            // 12 give 4.
            23 -> (p1 as I4.a_2).n0("SELECT MIN(internalId) FROM timelineItems").let {
                try {
                    if (it.k0()) {
                        val _tmp: Int?
                        if (it.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = it.getLong(0).toInt()
                        }
                        _tmp
                    } else {
                        null
                    }
                } finally {
                    it.close()
                }
            }
            // Ids 24 to 28 were ktor's own plugin setup blocks, merged into this class; ktor keeps
            // them private, so they run only inside ktor and never through here.
            else -> throw UnsupportedOperationException("ktor plugin setup $id runs inside ktor, not here")
        }
    }
}
