/*
 * Dispatches one of many unrelated callbacks through a single function object, picking the branch
 * from an integer kind fixed when the instance is built. Each branch casts the captured target and
 * the incoming argument to the types it expects, then does one job: building search or upload
 * LiveData, showing or binding password UI, starting activities, updating views, comparing ids, or
 * rendering collections and maps as text. Branches that produce a value return it at once, and
 * every other branch falls through to return Unit. If kind does not match the runtime types of
 * target or arg, the cast throws ClassCastException.
 */
package app.dispatch

import android.content.Intent
import android.text.style.ForegroundColorSpan
import androidx.paging.toLiveData
import app.base.BaseActivity
import app.comments.SubscriptionRepository
import app.common.SortComparator
import app.community.CommunityRepository
import app.dashboard.DashboardActivity
import app.dashboard.TermsHolder
import app.data.model.Channel2
import app.data.model.FileUploadEntity
import app.dialog.PasswordDialogModel
import app.download.DownloadTask
import app.form.selection.SenderSelectViewModel
import app.homepage.HomepageFragment
import app.intent.IntentHelper
import app.navigation.UrlNavigator
import app.query.CompiledQuery
import app.resource.ResourceResult
import app.search.model.SearchEntry
import app.search.model.SearchGroup
import app.search.model.SearchResultType
import app.search.paging.SearchDataSourceFactory
import app.search.ui.SearchSession
import app.sync.ChannelSyncSource
import app.sync.FileUploader
import app.terms.TermsNavigation
import app.time.TimeZoneHolder
import app.ui.binding.RecyclerListBinding
import app.ui.binding.RefreshListBinding
import app.ui.util.ArrayListCallable
import app.ui.util.toVisibility
import app.user.UserViewModel
import app.widget.WidgetViewHolder
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomepageActivity
import com.quaranix.messenger.android.feature.home.kudos.CreatePollOrKudosActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.search.SearchDomain
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.feature.settings.password.PasswordDialogListener
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment
import com.quaranix.messenger.android.feature.settings.password.PasswordViewModel
import com.quaranix.messenger.android.feature.settings.password.SecurityViewModel
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TermsResponse
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import app.ui.binding.ItemLabelBinding
import app.ui.binding.FragmentHomepageBinding
import app.ui.binding.FragmentPasswordBinding
import app.ui.binding.FragmentPasswordBindingImpl
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import com.quaranix.messenger.android.R

/**
 * The pair (target, kind) is fixed for the life of the instance, and kind alone picks the branch.
 * Kinds 0 to 28 have their own branches, and any other value, negatives included, reaches the
 * final branch, which requires target to be a CreatePollOrKudosActivity.
 */
class ActionDispatcher(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val target = target
        val arg = arg
        when (kind) {
            0 -> {
                val self = target as SearchViewModel
                val query = arg as String
                // The when over domain covers COMMUNITY and PAGE. Both branches build a paging
                // factory from the query, the matching repository, the view model's item group and
                // its error view model, and wrap it as LiveData with the shared task config; only
                // the repository differs.
                return when (self.domain) {
                    SearchDomain.COMMUNITY -> {
                        val communityRepo = self.searchRepository.communityRepository as CommunityRepository
                        val itemGroup = self.items()
                        val errorChecker = self.errorViewModel
                        val source = SearchDataSourceFactory(query, communityRepo, itemGroup, errorChecker)

                        source.toLiveData(SubscriptionRepository.taskConfig)
                    }
                    SearchDomain.PAGE -> {
                        val pageRepo = self.searchRepository.pageRepository as SubscriptionRepository
                        val itemGroup = self.items()
                        val errorChecker = self.errorViewModel
                        val source = SearchDataSourceFactory(query, pageRepo, itemGroup, errorChecker)

                        source.toLiveData(SubscriptionRepository.taskConfig)
                    }
                }
            }
            1 -> {
                val self = target as LanguageActivity
                val it = arg as String
                // Shows the incoming string as the toolbar title.
                self.toolbarBinding.title.text = it
            }
            // Kinds 2 to 4 pass their cast arguments to the serializer descriptor helpers and
            // return whatever those helpers return.
            2 -> return SerializerLambdas.objectDescriptor(target as ObjectSerializer<*>, arg as ClassSerialDescriptorBuilder)
            3 -> return SerializerLambdas.elementText(target as SerialDescriptor, arg as Int)
            4 -> return SerializerLambdas.tripleDescriptor(target as TripleSerializer<*, *, *>, arg as ClassSerialDescriptorBuilder)
            5 -> {
                val self = target as PasswordFragment
                val dialogModel = arg as PasswordDialogModel
                // Builds the dialog from the model's title and message on the fragment's context
                // with the password dialog style.
                val dialogBuilder = Y9.b_2(self.requireContext(), R.style.PasswordDialog).f(dialogModel.title)
                val dialogParams = dialogBuilder.a
                dialogParams.f = dialogModel.message
                dialogParams.k = false

                // The same listener class handles both buttons; the integer passed with the
                // fragment (2 for confirm, 0 for cancel) tells the two apart.
                val confirmHandler = PasswordDialogListener(self, 2)
                dialogBuilder.d(dialogModel.confirmText, confirmHandler)
                val cancelHandler = PasswordDialogListener(self, 0)
                dialogBuilder.e(dialogModel.cancelText, cancelHandler)

                // Called last, after the message and both buttons are set on the builder.
                dialogBuilder.c()
            }
            6 -> {
                val b = target as FragmentPasswordBinding
                val m = arg as SecurityViewModel.PasswordFragmentUIModel
                val b1 = b as FragmentPasswordBindingImpl
                // The model is assigned before the dirty bit is set and the rebind requested, so
                // the pending rebind reads the new model.
                b1.mViewModel = m
                synchronized(b1) {
                    // Dirty flags are changed under the binding's own lock, so a rebind running on
                    // another thread never sees a half-updated set of flags.
                    b1.mDirtyFlags = b1.mDirtyFlags or 1.toLong()
                }
                b1.notifyPropertyChanged(41)
                b1.requestRebind()
            }
            7 -> {
                val self = target as PasswordViewModel
                val pwd = arg as String

                val liveUp = self.statusLiveData
                val owner = self.getLifecycleOwner(R.string.password_checking)

                // verifyCurrentPassword runs inside the block handed to addSource, not at this point.
                liveUp.addSource(owner) {
                    self.verifyCurrentPassword(pwd)
                }
                // An explicit Unit result here equals the fall-through return at the end of
                // invoke.
                return Unit
            }
            8 -> {
                val self = target as ShareReceiverActivity
                // A null URI does nothing. Otherwise contact details open for the current user's
                // own id, with the shared image passed as the avatar and profile editing turned
                // on.
                val it = arg as URI?
                if (it != null) {
                    val nav = self.navigator()
                    val term = self.viewModel().currentUserId()
                    val activi = nav.activity
                    val runner = Intent(activi, ContactDetailsActivity::class.java)
                    runner.putExtra("contactId", term)
                    runner.putExtra("sharedAvatar", it)
                    runner.putExtra("editProfileEnabled", true)
                    nav.startActivity(runner)
                }
            }
            // Renders one element of a collection. When the element is the collection itself it
            // prints a placeholder, so toString does not recurse into itself forever.
            9 -> return if (arg === target) "(this Collection)" else arg.toString()
            10 -> {
                val self = target as Map<*, *>
                val it = arg as Map.Entry<*, *>
                val k = StringBuilder()
                val l = it.key
                // Builds "key=value" for one entry. The map is swapped for "(this Map)" on either
                // side, so an entry ("a", 1) gives "a=1", and a value that is the map gives
                // "a=(this Map)".
                k.append(if (l === self) "(this Map)" else l.toString()).append('=')
                val m = it.value
                return k.append(if (m !== self) m.toString() else "(this Map)").toString()
            }
            11 -> {
                val self = target as AcceptTermsActivity
                val it = arg as TermsNavigation?
                when (it) {
                    TermsNavigation.OPEN_ONBOARDING -> {
                        val nav = self.navigator()
                        val runner = Intent(nav.activity, OnBoardingActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK drops the current task's back stack,
                        // so the user cannot navigate back to the terms screen.
                        runner.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        nav.startActivity(runner)
                        val it2 = self.termsViewModel.value.terms
                        val t = (it2.value as TermsResponse?)?.url
                        // After onboarding starts, the terms URL is also opened, but only when the
                        // loaded terms response is non-null and its url is not blank.
                        if (!t.isNullOrBlank()) self.navigator().openUrl(t)
                    }
                    TermsNavigation.OPEN_HOME -> {
                        val nav = self.navigator()
                        val runner = Intent(nav.activity, HomeActivity::class.java)
                        runner.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        nav.startActivity(runner)
                    }
                    else -> {}
                }
            }
            12 -> {
                val self = target as UserViewModel
                val it = arg as String
                // Marks the given user id as loading in the user status holder.
                self.userStatus().setUserLoading(it, true)
            }
            13 -> {
                val self = target as SenderSelectViewModel
                val it = arg as String
                self.onTargetSelected(it)
            }
            14 -> {
                val self = target as BaseActivity
                val it = arg as Boolean
                val f = self.connectionState.isOnline()
                // The permission dialog appears only when the device is online, this is the first
                // run, and the incoming flag is false.
                if (f && self.isFirstRun()) {
                    if (!it) self.navigator().showPermissionDialog(false, null)
                }
            }
            15 -> {
                val self = target as SearchSession
                val y = arg as ResourceResult
                // Null result data yields an empty list. Otherwise groups are sorted with the
                // comparator and each group is expanded into its section rows in that order.
                val z = y.data as List<SearchGroup>?
                val p = if (z == null) emptyList<Any>() else {
                    z.sortedWith(SortComparator(8)).flatMap {
                        // A group with null items still builds a section, from an empty item list
                        // and the group's count.
                        val items = it.items ?: emptyList<Any>()
                        val k = it.count
                        val switcher = it.type
                        val f = when (switcher) {
                            SearchResultType.COMMUNITY -> SearchSession.buildSection(2131951939, k, items, switcher)
                            SearchResultType.PERSON -> SearchSession.buildSection(2131952076, k, items, switcher)
                            SearchResultType.FILE -> SearchSession.buildSection(2131952072, k, items, switcher)
                            SearchResultType.POST -> SearchSession.buildSection(2131952077, k, items, switcher)
                            SearchResultType.EVENT -> SearchSession.buildSection(2131952071, k, items, switcher)
                            SearchResultType.WORKSPACE -> SearchSession.buildSection(2131952079, k, items, switcher)
                            SearchResultType.PAGE -> SearchSession.buildSection(2131952075, k, items, switcher)
                            SearchResultType.WIKI -> {
                                // Wiki results produce a section only while the session's leaving
                                // flag is true; otherwise they add nothing.
                                if (self.leaving.isTrue()) SearchSession.buildSection(2131952078, k, items, switcher) else emptyList<Any>()
                            }
                            else -> emptyList<Any>()
                        }
                        f
                    }
                }
                return p
            }
            // Two search entries count as the same when their ids are equal, whatever their other
            // fields hold.
            16 -> return (arg as SearchEntry).id == (target as SearchEntry).id
            17 -> {
                val s = target as WidgetViewHolder
                val it = arg as Boolean
                val b = s.binding as RecyclerListBinding
                // The boolean is turned into a view visibility for the icon.
                b.icon.setVisibility(it.toVisibility())
            }
            18 -> {
                val self = target as WidgetViewHolder
                val it = arg as ArrayListCallable
                val b = self.binding as ItemLabelBinding
                val k = b.textView.context
                val matchId = R.color.refresh_indicator
                // The color is resolved from the label's own context, so it follows that context's
                // theme and configuration.
                val color = k.getColor(matchId)
                val s = ForegroundColorSpan(color)
                // Span and flags are only stored on the callable here; they are applied wherever
                // the callable is used.
                it.span = s
                it.flags = 33
            }
            19 -> {
                val s = target as DownloadTask
                val it = arg as IOException
                val zone = TimeZoneHolder.zone
                // On IOException the task records only its error flag.
                s.hasError = true
            }
            20 -> {
                val self = target as DashboardActivity
                val it = arg as ArrayList<FileUploadEntity>
                val fileUploadRepository = self.fileUploadRepository

                // One id per upload entity, in list order; the ids become the bound arguments of
                // the IN query.
                val ids = it.map { item -> item.id }

                val dao = fileUploadRepository.uploadDao
                val key = dao.database.invalidationTracker
                val query = StringBuilder().apply {
                    append("SELECT * FROM file_upload WHERE id IN (")
                    I.q_2.l(ids.size, this)
                    append(")")
                }.toString()
                val compiledQuery = CompiledQuery(16, query, ids, dao)
                // The LiveData watches the "file_upload" table and re-runs the compiled query
                // whenever that table is invalidated. The false argument means the query does not
                // run inside a transaction.
                val data = key.createLiveData(arrayOf("file_upload"), false, compiledQuery)
                return data
            }
            // Upload entities count as the same when their ids match.
            21 -> return (arg as FileUploadEntity).id == (target as FileUploadEntity).id
            22 -> {
                val s = target as HomepageActivity
                val channelResponse = arg as SenderItemResponse
                val bar = s.supportActionBar
                if (bar != null) {
                    // Without an action bar the title step is skipped, and the fragment is still
                    // set up.
                    bar.title = channelResponse.displayName
                }
                val homepageFragment = HomepageFragment()
                // The intent's extras, or a new bundle when it has none, carry the homepageId.
                homepageFragment.arguments = (s.intent.extras ?: android.os.Bundle()).apply {
                    this.putString("homepageId", channelResponse.id)
                }
                s.homepageFragment = homepageFragment
                if (!homepageFragment.isAdded) {
                    val homepageFragment1 = s.homepageFragment
                    // Adds the fragment to the binding's container under a fixed tag. commit()
                    // schedules the transaction and does not run it at once.
                    s.supportFragmentManager.beginTransaction()
                        .add(s.binding.container.id, homepageFragment1!!, "tag_home_page_container_fragment").commit()
                }
            }
            23 -> {
                val self = target as TermsHolder
                // Opens the given URL string from the holder's activity.
                UrlNavigator.openUrl(self.activity, arg as String)
            }
            24 -> {
                val it = arg as String
                val b = target as RefreshListBinding
                // Puts the string into the list footer text.
                b.footerText.text = it
            }
            25 -> {
                val b = target as FragmentHomepageBinding
                val it = arg as Boolean
                // Shows or hides the swipe-refresh spinner to match the boolean.
                b.swipeRefresh.isRefreshing = it
            }
            26 -> {
                val self = target as ChannelSyncSource
                val item = arg as ChannelResponse
                val filter = item.members
                // True only when the channel's members list exists, is not empty, and some member
                // has the current user's id, is active and has not left. A matching member with
                // isLeft true gives false.
                return if (filter != null) {
                    if (filter.isEmpty()) false
                    else filter.any { member ->
                        member.user.id == self.currentUser.currentUserId() && member.isActive && !member.isLeft
                    }
                } else false
            }
            // Checks whether the captured list holds the channel's id; the list is compared by
            // element equality, not by reference.
            27 -> return (target as ArrayList<Any?>).contains((arg as Channel2).id)
            28 -> {
                val self = target as FileUploader
                val it = arg as List<FileUploadEntity>
                // Each entity is offered to sendChannel without suspending, and the send results
                // are dropped. When sendChannel is null, nothing is sent.
                it.map { item -> self.sendChannel?.trySend(item) }
            }
            else -> {
                // Any kind without its own branch lands here and opens the string as a link from
                // the activity.
                val self = target as CreatePollOrKudosActivity
                val it = arg as String
                IntentHelper.showLink(self, it)
            }
        }
        return Unit
    }

}
