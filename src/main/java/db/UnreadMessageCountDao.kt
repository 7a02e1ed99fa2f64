package db

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import javax.inject.Inject

/** The DAO of the `unread_message_count` table (the unread messages per channel and user). */
class UnreadMessageCountDao @Inject constructor(val database: CoyoDatabase)
