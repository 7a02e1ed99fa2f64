package report

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.data.model.ContactEntity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.ReportRequest
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import reportuser.ReportUserUiState

/**
 * The report screen's state: the reported user (the intent's `userId`, shown from the synced
 * contacts), the reason typed and whether it was sent to the server.
 */
class ReportUserViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val api: CoyoApiInterface,
    private val database: CoyoDatabase,
) : ViewModel() {

    /** True when a user (not a post) is reported; set by the screen from its intent. */
    var reportUserOrPost: Boolean = false

    val userId: String? = handle.get<String>("userId")

    private val state = MutableStateFlow(ReportUserUiState(ContactEntity.EMPTY))
    val uiState: StateFlow<ReportUserUiState> = state

    /** Loads the reported contact from the synced contacts. */
    suspend fun start() {
        val id = userId ?: return
        val contact = database.contactDao().observeContact(id).asFlow().first() ?: return
        state.value = state.value.copy(contact = contact)
    }

    fun setReason(reason: String) {
        state.value = state.value.copy(reason = reason, error = false)
    }

    /** Sends the reason to the server; [ReportUserUiState.sent] tells the screen it may close. */
    fun send() {
        val id = userId ?: return
        val reason = state.value.reason.trim()
        if (reason.isEmpty() || state.value.sending) return
        state.value = state.value.copy(sending = true, error = false)
        viewModelScope.launch {
            val ok = runCatching { api.reportUser(id, ReportRequest(reason)).isSuccessful }.getOrDefault(false)
            state.value = state.value.copy(sending = false, sent = ok, error = !ok)
        }
    }
}

/** The view model's store (1), factory (0) and creation extras (2) of [activity]. */
class ReportUserViewModelProducer(val activity: ComponentActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

/** The report screen's start: the reported user's details. */
class ReportUserStartBlock(val viewModel: ReportUserViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.start()
}
