/*
 * Posts a report of one timeline item with the reason the user typed, and closes with RESULT_OK
 * once the server answers with a 2xx status. onCreate wires the toolbar, the reason field and the
 * send button, which stays off until the reason has non-blank text and the intent carried an item
 * id. send turns the button off, shows progress and posts the report in a coroutine in the
 * activity's lifecycle scope. A failure turns the button back on, so the user can retry.
 */
package com.quaranix.messenger.android.feature.home.timeline.reportitem

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityReportItemBinding
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.ReportRequest
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber
import viewbinding.inflateBinding

/**
 * Reports the timeline item of extra "timelineItemId" with the reason the user writes; the screen
 * closes once the server took the report.
 */
class ReportItemActivity : HiltBaseActivity(28) {

    /**
     * Filled by injection; reading it before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var api: CoyoApiInterface

    val binding by inflateBinding(ActivityReportItemBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Null when the extra is missing; then the button never turns on.
        val itemId = intent.getStringExtra("timelineItemId")
        // Starts off because the listener below runs only after the text changes.
        binding.sendButton.isEnabled = false
        // Example: reason "   " is blank and keeps the button off; "spam" with an item id turns it
        // on.
        binding.reason.doAfterTextChanged { binding.sendButton.isEnabled = !it.isNullOrBlank() && itemId != null }
        binding.sendButton.setOnClickListener { send(itemId ?: return@setOnClickListener) }
    }

    private fun send(itemId: String) {
        // Trimmed, so "  spam " is sent as "spam".
        val reason = binding.reason.text.toString().trim()
        // Off before the call, so a second tap can't send a duplicate report while the first runs.
        binding.sendButton.isEnabled = false
        binding.progress.visibility = View.VISIBLE
        lifecycleScope.launch {
            // True only for a 2xx status; a non-2xx status or a thrown error gives false.
            val sent = try {
                api.reportTimelineItem(itemId, ReportRequest(reason)).isSuccessful
            } catch (e: Exception) {
                // Rethrown so a cancelled scope ends the coroutine instead of showing the failure
                // toast.
                if (e is CancellationException) throw e
                Timber.w(e, "Report of %s failed", itemId)
                false
            }
            binding.progress.visibility = View.GONE
            if (sent) {
                Toast.makeText(this@ReportItemActivity, R.string.report_item_sent, Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK)
                finish()
            } else {
                // Turned on again only on failure; on success the screen finishes.
                binding.sendButton.isEnabled = true
                Toast.makeText(this@ReportItemActivity, R.string.report_item_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
