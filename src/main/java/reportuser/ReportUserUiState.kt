package reportuser

import app.data.model.ContactEntity

/** What the report screen shows: the reported [contact], the [reason] typed, sending and its result. */
data class ReportUserUiState(
    val contact: ContactEntity,
    val reason: String = "",
    val sending: Boolean = false,
    val sent: Boolean = false,
    val error: Boolean = false,
)

typealias ReportUserViewModel = report.ReportUserViewModel
