/*
 * Builds the more tab in code as a vertical column of five buttons, each with a fixed id and
 * label, whose click starts one screen. Four of the screens are referenced by class. Notifications
 * is started by its class name string through Intent.setClassName.
 */
package com.quaranix.messenger.android.feature.home.menunavigations

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.events.EventListActivity
import com.quaranix.messenger.android.feature.pagesubscription.PageSubscriptionActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import core.BaseFragment

/** The "more" tab: entries to the screens that have no tab of their own. */
class MenuNavigationsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                // The ids come from resources, so the buttons can be found by id even though no
                // layout file declares them.
                id = R.id.menu_navigations_notifications
                setText(R.string.menu_navigations_notifications)
                setOnClickListener {
                    // The class is named only as a string, so it is not checked at build time. If
                    // the package has no such activity, startActivity throws
                    // ActivityNotFoundException.
                    startActivity(Intent().setClassName(context, NOTIFICATIONS_ACTIVITY))
                }
            })
            addView(Button(context).apply {
                id = R.id.menu_navigations_events
                setText(R.string.menu_navigations_events)
                setOnClickListener { startActivity(Intent(context, EventListActivity::class.java)) }
            })
            addView(Button(context).apply {
                id = R.id.menu_navigations_settings
                setText(R.string.menu_navigations_settings)
                setOnClickListener { startActivity(Intent(context, SettingsActivity::class.java)) }
            })
            addView(Button(context).apply {
                id = R.id.menu_navigations_communities
                setText(R.string.menu_navigations_communities)
                setOnClickListener { startActivity(Intent(context, CommunitiesListActivity::class.java)) }
            })
            addView(Button(context).apply {
                id = R.id.menu_navigations_pages
                setText(R.string.menu_navigations_pages)
                setOnClickListener { startActivity(Intent(context, PageSubscriptionActivity::class.java)) }
            })
        }
    }

    companion object {
        /**
         * This must match the activity's full class name, because setClassName resolves it within
         * the context's package.
         */
        const val NOTIFICATIONS_ACTIVITY = "com.quaranix.messenger.android.feature.home.notifications.NotificationsActivity"
    }
}
