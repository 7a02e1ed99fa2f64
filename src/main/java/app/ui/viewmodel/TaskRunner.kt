/*
 * Packs many unrelated deferred actions behind one no-argument function, choosing the action by
 * kind and reading its inputs from the untyped target and argument fields. Several kinds build a
 * SavedStateViewModelFactory for a screen, passing the screen object both as saved-state owner and
 * as factory owner. Other kinds resolve a view model through ViewModelResolver, using a fragment's
 * store, creation extras and a scope from d_2.p. Kind 9 reads HTTP/2 frames until the reader stops
 * and then closes both connection and reader. The remaining kinds toggle a contact selection,
 * select a chat message, or start observing uploads for a stored file.
 */
package app.ui.viewmodel

import androidx.datastore.preferences.protobuf.j0
import androidx.lifecycle.m0_2
import channel.ChannelInfoFragment
import chat.ChatViewModel
import com.bumptech.glide.d_2
import com.quaranix.messenger.android.feature.apps.form.FormFragment
import com.quaranix.messenger.android.feature.comments.SubCommentsFragment
import contactpicker.ContactsFragment
import contacts.ContactsActivity
import contactslist.ContactRow
import contactslist.ContactRowModel
import files.FileRow
import groupchannel.GroupChannelActivity
import contacts.home.HomeContactsFragment
import http2.ErrorCode
import http2.Http2Connection
import http2.Http2Reader
import java.io.IOException
import logging.ErrorLogger
import model.Member
import model.Message
import owner.FragmentOwner
import posts.PostDetailFragment
import posts.PostsFragment
import profile.ProfileFragment
import resolver.ViewModelResolver
import storage.StoredFile
import timeline.TimelineFragment
import uploads.UploadCallback
import uploads.UploadCollector
import uploads.UploadViewModel
import util.Util
import viewmodels.ChannelInfoViewModel
import viewmodels.FormViewModel
import viewmodels.ProfileViewModel
import viewmodels.TimelineViewModel

/**
 * Deferred actions picked by [kind]; kind 9 runs the HTTP/2 reader loop.
 */
class TaskRunner(
  val kind: Int,
  val target: Any?,
  val argument: Any?,
) : () -> Any? {

  /**
   * Stores the reader as target and the connection as argument, matching the casts made in kind 9.
   */
  constructor(
    connection: Http2Connection,
    reader: Http2Reader,
  ) : this(9, reader, connection)

  override operator fun invoke(): Any? {
    // Each branch casts target and argument, so they must suit the kind or a ClassCastException is
    // thrown. invoke returns a factory or view model, Unit for kinds 9 and 10, and null for kind 2
    // and the fallback.
    return when (kind) {
      0 -> {
        val fragment = target as ManageGroupChannelActivity
        val bundle = fragment.arguments
        // The fragment's arguments become the factory's default args. This runner's kinds 0, 1, 3,
        // 4, 5 and 7 map to the factory's kinds 0, 1, 2, 3, 4 and 5.
        SavedStateViewModelFactory(fragment, bundle, argument as ManageGroupChannelActivity, 0)
      }
      1 -> {
        val fragment = target as SubCommentsFragment
        val bundle = fragment.arguments
        SavedStateViewModelFactory(fragment, bundle, argument as SubCommentsFragment, 1)
      }
      2 -> {
        // A row without a member does nothing. Otherwise the member is converted to a user and
        // toggled in the row model's selection.
        val member = (target as ContactRow).member as Member?
        if (member != null) {
          (argument as ContactRowModel).selection.toggle(member.toUser())
        }
        null
      }
      3 -> {
        val fragment = target as ContactsActivity
        val bundle = fragment.arguments
        SavedStateViewModelFactory(fragment, bundle, argument as ContactsActivity, 2)
      }
      4 -> {
        val fragment = target as GroupChannelActivity
        val bundle = fragment.arguments
        SavedStateViewModelFactory(fragment, bundle, argument as GroupChannelActivity, 3)
      }
      5 -> {
        val fragment = target as ContactsFragment
        val bundle = fragment.arguments
        SavedStateViewModelFactory(fragment, bundle, argument as ContactsFragment, 4)
      }
      6 -> {
        val fragment = target as ProfileFragment
        // The store comes from the fragment held by the FragmentOwner, while the extras and scope
        // come from target.
        val viewModelStore = ((argument as FragmentOwner).fragment as ProfileFragment).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = d_2.p(fragment)
        ViewModelResolver.resolveViewModel(ProfileViewModel::class, viewModelStore, extras, scope)
      }
      7 -> {
        val fragment = target as HomeContactsFragment
        val bundle = fragment.arguments
        SavedStateViewModelFactory(fragment, bundle, argument as HomeContactsFragment, 5)
      }
      8 -> {
        val fragment = target as ChannelInfoFragment
        val viewModelStore = ((argument as FragmentOwner).fragment as ChannelInfoFragment).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = d_2.p(fragment)
        ViewModelResolver.resolveViewModel(ChannelInfoViewModel::class, viewModelStore, extras, scope)
      }
      9 -> {
        val connection = argument as Http2Connection
        val reader = target as Http2Reader
        // Both codes start as INTERNAL_ERROR. An exception that is not an IOException keeps them
        // at that value when the finally block closes the connection.
        var connectionErrorCode: ErrorCode = ErrorCode.INTERNAL_ERROR
        var streamErrorCode: ErrorCode = ErrorCode.INTERNAL_ERROR
        var errorException: IOException? = null
        try {
          // The first read is made with true and must return true. Otherwise the missing SETTINGS
          // preface is raised as an IOException. This runner is passed as the second argument.
          if (!reader.nextFrame(
              true,
              this
            )
          ) {
            throw IOException(
              "Required SETTINGS preface not received"
            )
          }
          // The loop has an empty body because all the work happens inside nextFrame, and it ends
          // once nextFrame returns false.
          while (reader.nextFrame(
              false,
              this
            )
          ) {
          }
          // Reaching the end of the frames normally closes the connection with NO_ERROR and its
          // streams with CANCEL.
          connectionErrorCode = ErrorCode.NO_ERROR
          streamErrorCode = ErrorCode.CANCEL
        } catch (e: IOException) {
          // Any IOException, including the missing preface, is kept and reported to close as
          // PROTOCOL_ERROR for both the connection and its streams.
          errorException = e
          connectionErrorCode = ErrorCode.PROTOCOL_ERROR
          streamErrorCode = ErrorCode.PROTOCOL_ERROR
        } finally {
          // This runs on every exit path. It closes the connection with whichever codes were set,
          // and then closes the reader quietly.
          connection.close(
            connectionErrorCode,
            streamErrorCode,
            errorException
          )
          Util.closeQuietly(reader)
        }
        Unit
      }
      10 -> {
        (target as ChatViewModel).select(argument as Message)
        Unit
      }
      11 -> {
        val fragment = target as TimelineFragment
        val viewModelStore = ((argument as FragmentOwner).fragment as TimelineFragment).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = d_2.p(fragment)
        ViewModelResolver.resolveViewModel(TimelineViewModel::class, viewModelStore, extras, scope)
      }
      // Kinds 11, 12 and 13 all resolve TimelineViewModel, each using the store of its own
      // fragment type.
      12 -> {
        val fragment = target as PostsFragment
        val viewModelStore = ((argument as FragmentOwner).fragment as PostsFragment).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = d_2.p(fragment)
        ViewModelResolver.resolveViewModel(TimelineViewModel::class, viewModelStore, extras, scope)
      }
      13 -> {
        val fragment = target as PostDetailFragment
        val viewModelStore = ((argument as FragmentOwner).fragment as PostDetailFragment).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = d_2.p(fragment)
        ViewModelResolver.resolveViewModel(TimelineViewModel::class, viewModelStore, extras, scope)
      }
      14 -> {
        // Same pattern as the other resolver kinds, but for FormFragment and FormViewModel.
        val fragment = target as FormFragment
        val viewModelStore = ((argument as FragmentOwner).fragment as FormFragment).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = d_2.p(fragment)
        ViewModelResolver.resolveViewModel(FormViewModel::class, viewModelStore, extras, scope)
      }
      else -> {
        // A row whose entry is not a StoredFile, or is null, starts nothing.
        val file = (target as FileRow).entry as StoredFile?
        if (file != null) {
          val viewModel = argument as UploadViewModel
          // The five callbacks share the view model and file and differ only by index 0 to 4. The
          // collector receives them in the order 3, 4, then the file, then 1, 2, 0.
          val callback0 = UploadCallback(viewModel, file, 0)
          val callback1 = UploadCallback(viewModel, file, 1)
          val callback2 = UploadCallback(viewModel, file, 2)
          val callback3 = UploadCallback(viewModel, file, 3)
          val callback4 = UploadCallback(viewModel, file, 4)
          // The result of observing file.path and the collector are passed to m0_2.m. That result
          // goes to j0.D together with the view model's scope and an ErrorLogger.
          j0.D(
            m0_2.m(
              viewModel.uploadRepository.observe(file.path),
              UploadCollector(callback3, callback4, file, callback1, callback2, callback0)
            ),
            viewModel.scope,
            ErrorLogger(6)
          )
        }
        // The fallback kind returns null whether or not a file was found.
        null
      }
    }
  }
}
