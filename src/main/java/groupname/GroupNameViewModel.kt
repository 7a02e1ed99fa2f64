package groupname

import androidx.lifecycle.S_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The group name screen's state: the members picked before (extra "members", their stored
 * contacts), [event] the created channel or the error of creating it, [inputBlocked] while the
 * request runs.
 */
class GroupNameViewModel @Inject constructor(
    val api: CoyoApiInterface,
    database: CoyoDatabase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val memberIds: List<String> = savedStateHandle.get<ArrayList<String>>("members").orEmpty()
    val members: List<GroupMember> = memberIds.map { id ->
        database.openHelper.readableDatabase.query("SELECT displayName FROM contact WHERE id = ?", arrayOf<Any?>(id))
            .use { c -> GroupMember(id, if (c.moveToFirst()) c.getString(0).orEmpty() else id) }
    }
    val event = S_2<Any>()
    val inputBlocked = S_2(false)
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }
}

/** A picked member of the new group. */
data class GroupMember(val id: String, val displayName: String)
