package app.comments

import com.quaranix.messenger.android.io.api.CoyoApiInterface

/** The chat's calls on its messages (deleteChatMessage). */
class ContactPagingSource(val api: CoyoApiInterface)
