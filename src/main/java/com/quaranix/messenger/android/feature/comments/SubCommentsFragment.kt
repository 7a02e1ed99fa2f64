/*
 * Runs a comment thread screen: parent comments and replies sit in one list through a
 * CompositeAdapter, under an input box with a horizontal attachment strip and a mention list. The
 * CommentsViewModel is scoped to the host activity, so it outlives this fragment's view and is
 * shared with anything else using that activity's store. onViewCreated wires every LiveData to a
 * view, and the many callback interfaces send user actions back to the view model, mostly as
 * coroutines. Files arrive through three activity-result request codes or the media picker, and
 * each ends as an upload on the view model.
 */
package com.quaranix.messenger.android.feature.comments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import attachments.CommentAdapter
import attachments.CommentsHandler
import com.quaranix.messenger.android.databinding.FragmentSubCommentsBinding
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import app.channels.UrlClickListener
import di.CommentManager
import di.DetailsInjector
import di.MediaManager
import di.UploadManager
import feed.CommentClickCallback
import feed.CommentLikeCallback
import app.feed.domain.CommentListItem
import feed.CommentListSection
import feed.CommentReplyCallback
import feed.MediaPickCallback
import feed.UploadCallback
import files.FileHelper
import fragments.BaseBindingFragment
import interactions.CommentActions
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import listbinding.bind
import logging.AppLog
import media.PickMediaContract
import media.PickMediaLauncher
import model.Sender
import model.UploadItem
import navigation.FeatureManager
import navigation.UrlNavigator
import permissions.hasPermission
import picker.createPickMediaRequest
import spacing.SpacingDecoration
import storage.SharedPrefsStorage
import thread.CommentsViewModel
import util.debounce
import util.dpToPx
import util.hideKeyboard
import util.requestStoragePermission
import util.toUpload
import v4.CompositeAdapter
import viewbinding.viewBinding
import widgets.AttachmentCallback
import widgets.DividerDecoration

class SubCommentsFragment : BaseBindingFragment(4), UploadCallback, CommentActions, UrlClickListener, CommentLikeCallback,
    CommentReplyCallback, CommentClickCallback, AttachmentCallback,
    CommentsHandler, MediaPickCallback {

    @Inject
    lateinit var injector: DetailsInjector

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Set only in onViewCreated; calling onPickMedia before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickMedia: PickMediaLauncher

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    @Inject
    lateinit var uploadManager: UploadManager

    @Inject
    lateinit var mediaManager: MediaManager

    @Inject
    lateinit var commentManager: CommentManager

    /**
     * Like the other lazies, this calls requireContext on first use, so it must first be read
     * while the fragment is attached.
     */
    private val linearManagerLazy = lazy { LinearLayoutManager(requireContext()) }

    private val dividerLazy = lazy { DividerDecoration(requireContext()) }

    val viewModel: CommentsViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /** The Hilt graph's sub-comments view model factory (SavedStateViewModelFactory kind 1). */
    val subCommentsViewModelFactory = subcomments.SubCommentsViewModelFactory()

    private val commentsLazy = lazy { CommentListSection() }
    private val repliesLazy = lazy { CommentListSection() }
    private val commentAdapterLazy = lazy { CommentAdapter() }
    private val innerManagerLazy = lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }
    private val mentionManagerLazy = lazy { LinearLayoutManager(requireContext()) }

    val binding: FragmentSubCommentsBinding by viewBinding(FragmentSubCommentsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null uri, from a cancelled pick, is ignored. A chosen uri takes the same path as a
        // file picked elsewhere, through onUriPicked.
        pickMedia = registerForActivityResult(PickMediaContract(2)) { uri ->
            if (uri != null) onUriPicked(uri)
        } as PickMediaLauncher
        // Pending attachments of the message being written fill the horizontal strip inside the
        // input box.
        viewModel.attachmentState.observe(viewLifecycleOwner) {
            commentAdapterLazy.value.submitList(it)
        }
        binding.run {
            commentsLazy.value.isFullWidth = true
            repliesLazy.value.isFullWidth = true
            // The sort order is read once, here; later changes to shiftKey do not reach either
            // section.
            commentsLazy.value.sortOrder = viewModel.shiftKey.currentValue()
            repliesLazy.value.sortOrder = viewModel.shiftKey.currentValue()

            commentsRecycler.run {
                layoutManager = linearManagerLazy.value
                addItemDecoration(dividerLazy.value)
                // Comments come first in the composite list and replies follow them.
                adapter = CompositeAdapter(commentsLazy.value, repliesLazy.value)
            }

            commentsRecycler.bind(this@SubCommentsFragment, viewModel.commentListData as LiveData<PagedList<*>>)

            inputBox.binding.recyclerView.run {
                layoutManager = innerManagerLazy.value
                adapter = commentAdapterLazy.value
                addItemDecoration(SpacingDecoration(0, dpToPx(4), true))
            }

            inputBox.run {
                setOnInputBoxListener(this@SubCommentsFragment)
                setSendButtonClickHandler {
                    // Sends the raw field text. The field is cleared only when commentState emits,
                    // not here.
                    viewModel.sendComment(inputBox.binding.inputField.text.toString())
                }
            }

            // distinctUntilChanged drops an emission equal to the previous one, so the same list
            // is not submitted twice.
            viewModel.commentListData.distinctUntilChanged().observe(viewLifecycleOwner) {
                commentsLazy.value.submitList(it)
            }

            viewModel.replyListData.observe(viewLifecycleOwner) {
                repliesLazy.value.submitList(it)
            }

            // Replaces the mention candidates wholesale each time, so users from an earlier
            // emission are not kept.
            viewModel.usersForMentions.distinctUntilChanged().observe(viewLifecycleOwner) { senderList ->
                inputBox.mentionList.clear()
                inputBox.mentionList.addAll(senderList)
            }

            // null hides the downloader; any other value shows it anchored to commentsRecycler.
            val liveData = viewModel.showDownloader.debounce(150L)
            liveData.observe(viewLifecycleOwner) {
                if (it == null) {
                    featureManager.hideDownloader(requireActivity())
                } else {
                    featureManager.showDownloader(requireActivity(), commentsRecycler)
                }
            }

            // Only true forces a full rebind of the attachment strip; false is ignored.
            viewModel.invalidateAdapter.observe(viewLifecycleOwner) {
                if (it) {
                    commentAdapterLazy.value.notifyDataSetChanged()
                }
            }

            // Any emission rebinds whichever adapter the strip holds, which is the comment adapter
            // set above.
            viewModel.updateState.observe(viewLifecycleOwner) {
                inputBox.binding.recyclerView.adapter?.notifyDataSetChanged()
            }

            viewModel.threadMessage.observe(viewLifecycleOwner) {
                threadMessage.text = it
            }

            viewModel.replyMention.observe(viewLifecycleOwner) {
                inputBox.binding.inputField.append(it)
            }

            viewModel.commentState.observe(viewLifecycleOwner) {
                inputBox.binding.inputField.setText("")
            }

            inputBox.binding.inputField.requestFocus()
        }
    }

    override fun onItemClick(upload: UploadItem) {
        viewModel.addUploadItem(upload)
    }

    /**
     * Accepts any MIME type and multiple openable files. The result comes back under request code
     * 1013 in onActivityResult.
     */
    override fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.flags = intent.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        intent.type = "*/*"
        startActivityForResult(intent, 1013)
    }

    override fun onUriPicked(uri: Uri) {
        viewModel.addUpload(uri.toUpload())
    }

    override fun onDownload(downloadUrl: String, filename: String?) {
        navigator.downloadFile(downloadUrl, filename)
    }

    /**
     * Resending is suspending work, so it runs in the view model's coroutine scope rather than on
     * the caller.
     */
    override fun onCommentSend(commentItem: CommentListItem) {
        viewModel.launch {
            viewModel.resendComment(commentItem)
        }
    }

    /**
     * Clears and refocuses the field before any mention is added, so the replyMention observer
     * appends the name to an empty field. Example: sender "a" replying, current user "b", parent
     * post sender "c" gives a mention of a's name. A null senderState also lets the mention
     * through, since a non-empty id never equals null.
     */
    override fun onCommentSent(comment: CommentListItem?) {
        binding.inputBox.binding.inputField.requestFocus()
        binding.inputBox.binding.inputField.setText("")
        val senderId = comment?.sender?.id
        val senderName = comment?.sender?.name
        // Mention the replied-to sender unless it is the current user or the sender of the parent post
        if (!senderId.isNullOrEmpty() && !senderName.isNullOrEmpty() &&
            senderId != viewModel.sharedPrefsStorage.senderId()
        ) {
            if (senderId != viewModel.senderState.value?.senderId) {
                viewModel.replyMention.i(senderName)
            }
        }
    }

    override fun onCommentDelete(commentId: String) {
        viewModel.launch {
            viewModel.deleteComment(commentId)
        }
    }

    override fun onCommentReply(comment: CommentListItem?) {
    }

    /**
     * Failed navigation is posted to errorMessage rather than crashing the screen.
     */
    override fun onSenderClick(sender: Sender) {
        try {
            navigator.openSenderProfile(sender)
        } catch (e: Exception) {
            viewModel.errorMessage.post(e)
        }
    }

    override fun openUrl(url: String) {
        try {
            UrlNavigator.openUrl(requireActivity(), url)
        } catch (e: Exception) {
            viewModel.errorMessage.post(e)
        }
    }

    /**
     * The loader is stopped for every result, cancelled ones included, which pairs with the start
     * in onAttachmentsHidden. Results that are not RESULT_OK go straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        loadingController.stop()
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, intent)
            return
        }
        when (requestCode) {
            1011 -> {
                intent?.data?.let {
                    // Resolves the returned content uri to a file path; a null path uploads
                    // nothing, and parse failures are only logged.
                    val path = FileHelper.resolveFile(requireContext(), it).path
                    if (path != null) {
                        try {
                            viewModel.uploadFromUri(Uri.parse(path))
                        } catch (e: Exception) {
                            AppLog.logger.log("Uri could not be parsed")
                        }
                    }
                }
            }

            1012 -> {
                // Treats the returned uri's path as a local file, copies it into cache and uploads
                // the copy.
                intent?.data?.path?.let { path ->
                    try {
                        val uri = Uri.fromFile(File(path))
                        viewModel.uploadFromUri(FileHelper.copyToCache(requireContext(), uri))
                    } catch (e: Exception) {
                        AppLog.logger.log("Uri could not be parsed")
                    }
                }
            }

            1013 -> {
                // Multi-select results come in clipData. For example, 3 items give three addUpload
                // calls, while a single pick has no clipData and falls back to intent.data; if
                // both are null nothing is added.
                val itemSize = intent?.clipData?.itemCount ?: 0
                if (itemSize > 0) {
                    intent?.clipData?.let { clipData ->
                        repeat(itemSize) {
                            viewModel.addUpload(clipData.getItemAt(it).uri.toUpload())
                        }
                    }
                } else {
                    intent?.data?.let { data ->
                        viewModel.addUpload(data.toUpload())
                        return
                    }
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    /**
     * Without permission only the permission request is made and the picker is not launched in
     * this call.
     */
    override fun onPickMedia() {
        if (requireContext().hasPermission()) {
            pickMedia.launch(createPickMediaRequest())
            return
        }
        requestStoragePermission()
    }

    override fun onCommentLike(commentItem: CommentListItem, likeType: String?) {
        val targetId = TargetTypeEnum.COMMENT
        val commentID = commentItem.comment.id
        val senderID = sharedPrefsStorage.senderId()
        // isLiked is true only when likedBySender is exactly false; a null likeCount or a null
        // flag gives false.
        val isLiked = commentItem.comment.likeCount?.likedBySender == false
        viewModel.launch {
            viewModel.likeComment(commentItem, likeType, targetId, commentID, senderID, isLiked)
        }
    }

    /**
     * Hides the keyboard and starts the loader, which onActivityResult stops when a picker result
     * returns.
     */
    override fun onAttachmentsHidden() {
        hideKeyboard(this)
        loadingController.start()
    }

}
