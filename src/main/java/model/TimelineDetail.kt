package model

import app.data.model.PollState

/** The item of a details screen with what the signed-in user did with it. */
data class TimelineDetail(val timelineItem: PollState, val interaction: Interaction) {
    data class Interaction(val liked: Boolean, val likeable: Boolean)
}
