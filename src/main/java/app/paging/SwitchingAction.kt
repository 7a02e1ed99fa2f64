/*
 * Bundles many small, unrelated actions into one no-argument callable: kind picks a branch, and
 * target is cast to the type that branch expects. A kind paired with a target of another type
 * fails with ClassCastException at that cast. Branches that build or fetch something return it at
 * once. Branches that only act on the target fall through and return Unit. Both properties are
 * read-only, so each call of the same instance repeats the same branch.
 */
package app.paging

import android.content.Intent
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import attachments.ChannelAttachmentsAdapter
import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.contactdetails.report.ReportUserActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.notificationsettings.NotificationSettingsActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackActivity
import com.quaranix.messenger.android.feature.pagesubscription.PageSubscriptionActivity
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.feature.settings.password.BiometricBlockedActivity
import com.quaranix.messenger.android.views.TimelineHeaderView
import fragments.ActivityViewModelFragment
import fragments.HostBoundFragment
import fragments.SharedStateFragment
import holders.ReferenceHolder
import java.io.File
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import language.LanguageAdapter
import messaging.MessagingViewModel
import profile.ProfilePictureScreen
import schedulers.SchedulerPool
import screens.CommunitiesListAdapter
import screens.SenderFragment
import screenstate.ScreenViewModel
import sqlite.DatabaseOpenHelper
import sqlite.OpenHelperDelegate
import statesaving.StateRecreator
import statesaving.StateRegistryOwner
import streams.LatestStream
import streams.PeekingStream
import streams.ScheduledStream
import streams.StreamChecks
import subscriptions.PageSubscriptionAdapter
import tls.PeerSession
import util.EnumLookup
import util.LoadStatus

class SwitchingAction(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * Returns the branch's value, or Unit for branches that return nothing.
     */
    override fun invoke(): Any? {
        when (kind) {
            // A null job makes this a no-op.
            0 -> { val a = target as ContactsPager; a.job?.cancel() }
            // The factory receives the activity itself as its context.
            1 -> { val a = target as ChannelGroupDetailsActivity; return a.channelMembersAdapterFactory.create(a) }
            2 -> { val a = target as NotificationSettingsActivity; a.onBackPressedDispatcher.onBackPressed() }
            3 -> { val a = target as ChannelSingleDetailsActivity; return a.channelMembersAdapterFactory.create(a) }
            4 -> { val a = target as ChannelAttachmentsActivity; return ChannelAttachmentsAdapter(a.imageLoader, a.imageUrlFormatter, a) }
            // Cases 5 and 10 are identical apart from the activity type.
            5 -> {
                val a = target as OnBoardingActivity
                val navigator = a.navigator
                val intent = Intent(navigator.activity, HomeActivity::class.java)
                // CLEAR_TASK only takes effect together with NEW_TASK. Together they make
                // HomeActivity the sole activity in a fresh task, so Back cannot return to the
                // screen that launched it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                navigator.navigate(intent)
            }
            // requireActivity throws IllegalStateException if the fragment is not attached. Cases
            // 6, 7 and 8 differ only in the fragment type.
            6 -> { val a = target as ActivityViewModelFragment; return a.requireActivity() }
            7 -> { val a = target as SharedStateFragment; return a.requireActivity() }
            8 -> { val a = target as HostBoundFragment; return a.requireActivity() }
            // Inverse lookup: enum value to its key
            9 -> { val a = target as EnumLookup; return (a.byKey as HashMap<*, *>).entries.associate { (key, value) -> value as Enum<*> to key } }
            10 -> {
                val a = target as ReceiveSsoCallbackActivity
                val navigator = a.navigator
                val intent = Intent(navigator.activity, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                navigator.navigate(intent)
            }
            // Returns the stored value as it is, without caching it here.
            11 -> { val a = target as TimelineHeaderView; return a.getSharedPrefStorage().getStoredValue() }
            // Registers a StateRecreator built from the same owner as an observer of that owner's
            // lifecycle.
            12 -> { val a = target as StateRegistryOwner; a.lifecycle.addObserver(StateRecreator(a)) }
            13 -> { val a = target as CommunitiesListActivity; return CommunitiesListAdapter(a) }
            // Missing arguments or a missing "senderId" entry both yield an empty string instead
            // of null.
            14 -> { val a = target as SenderFragment; return a.arguments?.getString("senderId") ?: "" }
            15 -> { val a = target as PageSubscriptionActivity; return PageSubscriptionAdapter(a) }
            16 -> { val a = target as ReportUserActivity; a.onBackPressed() }
            17 -> {
                val a = target as ScreenViewModel
                // The state moves to LOADING before the load starts, so observers see loading
                // first. The launched load is tied to viewModelScope and ends when the view model
                // is cleared.
                a.state.update { it.copy(status = LoadStatus.LOADING) }
                a.viewModelScope.launch { a.load() }
            }
            18 -> { val a = target as PolymorphicSerializer<*>; return a.descriptor }
            19 -> {
                val a = target as OpenHelperDelegate
                val name = a.name
                // The no-backup directory is used only when a name exists and the flag is set. For
                // example, "app.db" becomes an absolute path under getNoBackupFilesDir().
                // Otherwise the name is passed on unchanged, including null.
                return if (name != null && a.useNoBackupDirectory) {
                    DatabaseOpenHelper(a.context, File(a.context.getNoBackupFilesDir(), name).getAbsolutePath(), ReferenceHolder(15), a.callback, a.allowDataLoss)
                } else {
                    DatabaseOpenHelper(a.context, a.name, ReferenceHolder(15), a.callback, a.allowDataLoss)
                }.apply { setWriteAheadLoggingEnabled(a.writeAheadLoggingEnabled) }
            }
            20 -> { val a = target as SerialDescriptorImpl; return a.hashCode() }
            // The adapter starts with an empty list.
            21 -> { val a = target as LanguageActivity; return LanguageAdapter(emptyList(), a) }
            22 -> { val a = target as BiometricBlockedActivity; return a.navigatorFactory.create(a) }
            23 -> {
                val a = target as ProfilePictureScreen
                val viewModel = a.binding.viewModel
                val list = viewModel.selectedUris.value
                // A null selection leaves the picture unchanged. An empty list or a list of two or
                // more throws. Only a single selected URI becomes the profile picture.
                if (list != null) {
                    if (list.size != 1) {
                        throw IllegalStateException("There is no URI to use as profile picture")
                    }
                    viewModel.profilePicture.value = list[0]
                }
            }
            // Cases 24 and 25 expose an iterator over an array or any Iterable.
            24 -> { val a = target as Array<*>; return a.iterator() }
            25 -> { val a = target as Iterable<*>; return a.iterator() }
            26 -> {
                val a = target as HomeActivity
                // Pending events are dropped before the visible snackbar, if there is one, is
                // dismissed.
                a.viewModel.events.clear()
                a.snackBarFactory.currentSnackbar?.dismiss()
            }
            27 -> {
                val a = target as MessagingViewModel
                val session = a.session
                // Whether the session holds "USE_MESSAGING" decides the argument to observe.
                // retry(5) is applied to the resulting stream.
                val source = session.api.observe(session.permissions().contains("USE_MESSAGING")).retry(5)
                val unit = TimeUnit.MILLISECONDS
                val scheduler = SchedulerPool.background
                StreamChecks.requireNonNull(unit, "unit is null")
                StreamChecks.requireNonNull(scheduler, "scheduler is null")
                // The source runs on the shared background scheduler and is then wrapped in
                // LatestStream.
                val latest = LatestStream(ScheduledStream(source, scheduler))
                // Errors go to the error handler, values pass through unchanged
                val observed = PeekingStream(latest, StreamChecks.emptyConsumer, a.errorHandler::handle).observeOn(a.observeScheduler)
                // Exposes the stream as LiveData, delivered on the view model's observe scheduler.
                return observed.toLiveData()
            }
            // Each peer certificate is cast. A certificate that is not an X509Certificate throws
            // ClassCastException.
            28 -> { val a = target as PeerSession; return a.certificates().map { it as X509Certificate } }
            else -> { val a = target as androidx.lifecycle.j_2; a.m = null }
        }
        // Only branches that return nothing get here.
        return Unit
    }
}
