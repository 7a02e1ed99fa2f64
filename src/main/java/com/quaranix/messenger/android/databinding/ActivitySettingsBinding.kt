/*
 * Holds the settings screen's toolbar, its feedback header and divider, and five nested row
 * bindings. It also pushes four texts from a SettingsViewModel into the notification and account
 * rows. Setting either viewModel or lifecycleOwner re-runs bindTexts, which subscribes only when
 * both are non-null. Because of this, the two properties may be assigned in either order.
 */
package com.quaranix.messenger.android.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R
import settings.SettingsViewModel

/**
 * Binding of layout activity_settings. The layout reads [viewModel]: the account and notification
 * rows follow its texts once [lifecycleOwner] is set.
 */
class ActivitySettingsBinding(
    private val rootView: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val feedbackHeader: View,
    @JvmField val feedbackDivider: View,
    @JvmField val feedbackReminder: ViewSettingsItemBinding,
    @JvmField val notificationsItem: ViewSettingsItemBinding,
    @JvmField val accountItem: ViewSettingsItemBinding,
    @JvmField val privacyItem: ViewSettingsItemBinding,
    @JvmField val imprintItem: ViewSettingsItemBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * Each assignment, including a repeated one, calls bindTexts again.
     */
    var viewModel: SettingsViewModel? = null
        set(value) {
            field = value
            bindTexts()
        }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            bindTexts()
        }

    private fun bindTexts() {
        // Returns without doing anything until both properties are non-null. Setting either one
        // back to null later does not remove subscriptions that were already made.
        val model = viewModel ?: return
        val owner = lifecycleOwner ?: return
        // Only notificationsItem and accountItem receive texts here. feedbackReminder, privacyItem
        // and imprintItem keep whatever the layout gives them.
        model.notificationsTitle.observe(owner) { notificationsItem.title.text = it }
        model.notificationsSubtitle.observe(owner) { notificationsItem.subtitle.text = it }
        model.accountTitle.observe(owner) { accountItem.title.text = it }
        model.accountSubtitle.observe(owner) { accountItem.subtitle.text = it }
    }

    companion object {
        /**
         * Each row's ID is resolved first, and the resulting view is passed to
         * ViewSettingsItemBinding.bind. A missing ID throws NullPointerException from the non-null
         * assertion before any row binding runs. viewModel and lifecycleOwner both start out null,
         * so no text is bound until the caller sets both.
         */
        @JvmStatic
        fun bind(view: View) = ActivitySettingsBinding(
            view,
            view.findViewById<Toolbar>(R.id.toolbar)!!,
            view.findViewById<View>(R.id.feedbackHeader)!!,
            view.findViewById<View>(R.id.feedbackDivider)!!,
            ViewSettingsItemBinding.bind(view.findViewById<View>(R.id.feedbackReminder)!!),
            ViewSettingsItemBinding.bind(view.findViewById<View>(R.id.notificationsItem)!!),
            ViewSettingsItemBinding.bind(view.findViewById<View>(R.id.accountItem)!!),
            ViewSettingsItemBinding.bind(view.findViewById<View>(R.id.privacyItem)!!),
            ViewSettingsItemBinding.bind(view.findViewById<View>(R.id.imprintItem)!!),
        )
    }
}
