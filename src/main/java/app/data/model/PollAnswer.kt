package app.data.model

/** A row of `poll_answer`: one option of a poll widget with its votes. */
data class PollAnswer(
    val optionId: String,
    val widgetId: String,
    val answer: String,
    val voteCount: Int?,
    val selected: Boolean?,
    val voteId: String?,
)
