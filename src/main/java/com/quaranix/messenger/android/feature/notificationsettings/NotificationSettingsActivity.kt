/*
 * Loads the user's notification setting groups from the server and rebuilds a plain list of views:
 * a title per group, then a switch per channel. Every load goes through load, the first one and
 * the one after each switch change, and it redraws the list from the groups in the answer. A
 * switch change sends its whole group with that one channel flipped, and the list is redrawn from
 * the server's answer. If the save fails, the list is redrawn from the groups shown before, which
 * puts the switch back.
 */
package com.quaranix.messenger.android.feature.notificationsettings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.di.AppGraph
import app.model.NotificationSettingsResponse
import app.paging.SwitchingAction
import base.BaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

/**
 * The user's notification settings (Settings' notifications row): each group the server keeps, with
 * a switch per channel; a switched channel goes to the server at once and the screen shows what the
 * server keeps. The toolbar's back goes through the back dispatcher (SwitchingAction 2).
 */
class NotificationSettingsActivity : BaseActivity(R.layout.activity_notification_settings) {

    /**
     * Looked up from AppGraph on each access, not kept in a field.
     */
    private val api: CoyoApiInterface get() = AppGraph.get(CoyoApiInterface::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireViewById<TextView>(R.id.title).setText(R.string.settings_notifications)
        requireViewById<View>(R.id.backButton).setOnClickListener { SwitchingAction(this, 2)() }
        load { api.getNotificationSettings() }
    }

    /** Shows the groups that [call] answers with. */
    private fun load(call: suspend () -> Response<List<NotificationSettingsResponse>>) {
        launch {
            try {
                val response = call()
                // A non-2xx status or a null body becomes an HttpException, so it reaches the same
                // catch as a network error.
                show(response.body().takeIf { response.isSuccessful } ?: throw retrofit2.HttpException(response))
            } catch (e: Exception) {
                Timber.w(e, "Notification settings could not be loaded")
            }
        }
    }

    private fun show(groups: List<NotificationSettingsResponse>) {
        val list = requireViewById<LinearLayout>(R.id.notification_settings_list)
        // Cleared first so a redraw replaces every row instead of adding to them.
        list.removeAllViews()
        for (group in groups) {
            list.addView(TextView(this).apply { text = group.groupName })
            for (setting in group.notificationChannelSettingResponseBody) {
                list.addView(SwitchCompat(this).apply {
                    text = setting.channel
                    // A null active counts as off. It is set before the listener is attached, so
                    // drawing the list sends nothing.
                    isChecked = setting.active == true
                    setOnCheckedChangeListener { _, on ->
                        val channels = group.notificationChannelSettingResponseBody.map { if (it === setting) it.copy(active = on) else it }
                        load {
                            // A thrown error or a non-2xx save falls back to
                            // Response.success(groups), the list as shown before this change, so
                            // the switch is redrawn in its old state.
                            runCatching { api.updateNotificationSettings(group.copy(notificationChannelSettingResponseBody = channels)) }
                                .onFailure { if (it is CancellationException) throw it; Timber.w(it, "Notification setting could not be saved") }
                                .getOrNull()?.takeIf { it.isSuccessful } ?: Response.success(groups)
                        }
                    }
                })
            }
        }
    }
}
