package viewmodels

import androidx.lifecycle.ViewModel

/** The timeline's view model. */
typealias TimelineViewModel = app.timeline.viewmodel.TimelineViewModel

/** A form app's view model. */
typealias FormViewModel = com.quaranix.messenger.android.feature.apps.form.FormAppViewModel

/** A channel info screen's view model (Koin-built; nothing reads it yet). */
class ChannelInfoViewModel : ViewModel()

/** A profile screen's view model (Koin-built; nothing reads it yet). */
class ProfileViewModel : ViewModel()
