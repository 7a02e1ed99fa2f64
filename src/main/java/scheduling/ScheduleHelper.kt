package scheduling

import javax.inject.Inject

/** Scheduling help held by the websocket service; the service calls nothing on it yet. */
class ScheduleHelper @Inject constructor()
