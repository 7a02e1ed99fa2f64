/*
 * Settings screen bound to SettingsViewModel through data binding. Each onResume writes whether
 * the system allows this app's notifications into a reactive boolean preference. onCreate turns
 * that preference into a Flowable and then into LiveData, passing each value to onPushActivated,
 * so coming back from the system settings updates the view model. onCreate also sets up the
 * feedback reminder row, which appears only for one host and only after a fixed time, plus the
 * notifications, imprint, privacy and account rows. Clicks go to the view model, and each intent
 * it emits as an event is started as an activity.
 */
package com.quaranix.messenger.android.feature.settings

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveDataReactiveStreams
import app.activity.hilt.HiltBaseActivity
import app.data.model.SharedPrefsStorage
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivitySettingsBinding
import extensions.viewBinding
import feedback.feedbackFrequencyLabels
import io.reactivex.BackpressureStrategy
import javax.inject.Inject
import settings.SettingsViewModel
import views.setVisible

class SettingsActivity : HiltBaseActivity(12) {

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage
    private val viewModel: SettingsViewModel by viewModels()
    private val binding: ActivitySettingsBinding by viewBinding(ActivitySettingsBinding::bind)

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /** The system's notification setting for the app, which the notifications row shows as On or Off. */
    override fun onResume() {
        super.onResume()
        // The key must match the one read in onCreate; writing it here pushes the new value to
        // that subscription.
        viewModel.sharedPrefsStorage.rxPreferences.getBoolean("system_wide_push_activated")
            .set(androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.apply {
            // Inside apply, viewModel means the binding's variable, so the activity's view model
            // needs the qualified this.
            viewModel = this@SettingsActivity.viewModel
            // The binding needs a lifecycle owner for its expressions to observe LiveData.
            lifecycleOwner = this@SettingsActivity
        }
        // Tracked on every onCreate, including recreation after a configuration change.
        viewModel.analytics.track("Settings")

        viewModel.events.observe(this) { startActivity(it) }

        // Reads false until onResume first writes the key. LATEST keeps only the newest value if
        // the consumer falls behind.
        val systemWidePushActivated = viewModel.sharedPrefsStorage.rxPreferences
            .getBoolean("system_wide_push_activated", false)
            .asObservable()
            .observeOn(viewModel.scheduler)
            .toFlowable(BackpressureStrategy.LATEST)
        // fromPublisher subscribes only while the LiveData has an active observer, so
        // onPushActivated is called only while this activity is started.
        LiveDataReactiveStreams.fromPublisher(systemWidePushActivated).observe(this) { viewModel.onPushActivated(it) }

        binding.apply {
            // The feedback reminder is only offered on this host and after this point in time.
            if (sharedPrefsStorage.host() == "workspace.example" && System.currentTimeMillis() >= 1571928600000L) {
                feedbackReminder.title.text = getString(R.string.settings_feedback_reminder)
                // The stored frequency is used as an index into feedbackFrequencyLabels, so it
                // must lie within that list's range. When nothing is stored, index 2 is used.
                feedbackReminder.subtitle.text = getString(
                    feedbackFrequencyLabels[sharedPrefsStorage.rxPreferences.getInteger("key_feedback_reminder_frequency", 2).get()]
                )
                // Options follow the order of the labels, so the dialog's index matches the stored
                // frequency index read above.
                val options = feedbackFrequencyLabels.map { getString(it) }.toTypedArray()
                feedbackReminder.root.setOnClickListener {
                    AlertDialog.Builder(this@SettingsActivity).setItems(options) { _, which ->
                        this@SettingsActivity.viewModel.setFeedbackReminderFrequency(which)
                        feedbackReminder.subtitle.text = options[which]
                    }.show()
                }
            } else {
                // If the condition fails, the row, its header and its divider are all hidden.
                feedbackReminder.root.visibility = View.GONE
                feedbackHeader.visibility = View.GONE
                feedbackDivider.visibility = View.GONE
            }
        }

        val notificationsItem = binding.notificationsItem
        val accountItem = binding.accountItem
        val privacyItem = binding.privacyItem
        val imprintItem = binding.imprintItem

        // The notifications row is shown only when push is available.
        notificationsItem.root.setVisible(viewModel.sharedPrefsStorage.isPushAvailable())
        viewModel.notificationsTitle.observe(this) { }
        viewModel.notificationsSubtitle.observe(this) { }
        // Taps on the notifications row go to the view model, which may answer with an intent
        // through events.
        binding.notificationsItem.root.setOnClickListener { viewModel.onNotificationsClicked() }

        imprintItem.title.text = getString(R.string.settings_imprint_title)
        imprintItem.subtitle.text = getString(R.string.settings_imprint_subtitle)
        imprintItem.root.setOnClickListener { viewModel.onImprintClicked() }

        privacyItem.title.text = getString(R.string.settings_privacy_title)
        privacyItem.subtitle.text = getString(R.string.settings_privacy_subtitle)
        privacyItem.root.setOnClickListener { viewModel.onPrivacyClicked() }

        viewModel.accountTitle.observe(this) { }
        viewModel.accountSubtitle.observe(this) { }
        accountItem.root.setOnClickListener {
            // Choices are rebuilt on every tap, so they reflect the current accountOptions; the
            // picked index goes back to the view model.
            val choices = viewModel.accountOptions.map { getString(it) }.toTypedArray()
            AlertDialog.Builder(this).setItems(choices) { _, which -> viewModel.onAccountOptionClicked(which) }.show()
        }
    }
}
