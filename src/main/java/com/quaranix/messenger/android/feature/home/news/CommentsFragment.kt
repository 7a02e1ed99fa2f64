/*
 * Shows a paged list of comments for one commentable target, with an input box for writing,
 * editing and attaching files, and passes user actions to the CommentsController view model. A
 * host picks the target through setCommentable or bindTimelineItem and receives the count through
 * onCommentCountChanged. onViewCreated wires both recycler views and observes the view model's
 * LiveData. It also listens for the option picked in the navigator's comment options list, which
 * leads to the same handlers the adapters call. Picked files and images return through the photo
 * picker launcher or through onActivityResult, and each pick ends in an addFile or addImage call
 * on the view model.
 */
package com.quaranix.messenger.android.feature.home.news

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import attachments.AttachmentsAdapter
import attachments.UploadClickListener
import bindings.viewBinding
import com.quaranix.messenger.android.databinding.FragmentCommentsBinding
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import dagger.hilt.android.AndroidEntryPoint
import decorations.SpaceItemDecoration
import downloads.FileDownloadListener
import factories.emptyCommentable
import features.FeatureManager
import files.prepareImageUri
import files.resolveUri
import fragments.BaseFragment
import input.OnInputBoxListener
import java.io.File
import javax.inject.Inject
import app.channels.UrlClickListener
import logging.AppLog
import model.Sender
import model.Upload
import news.CommentCopyListener
import news.CommentDeleteListener
import news.CommentLikeListener
import app.feed.domain.CommentListItem
import news.CommentOptionsListener
import news.Commentable
import news.CommentsAdapter
import app.feed.domain.CommentsController
import news.SenderClickListener
import scrolling.PagedListScrollObserver
import services.AvatarLoader
import services.DateFormatter
import services.ImageLoader
import storage.SharedPrefsStorage
import utils.debounce
import utils.dpToPx
import utils.openCamera
import utils.openGallery
import utils.toUploadFile

@AndroidEntryPoint
class CommentsFragment : BaseFragment(com.quaranix.messenger.android.R.layout.fragment_comments),
    OnInputBoxListener,
    UploadClickListener,
    UrlClickListener,
    CommentLikeListener,
    SenderClickListener,
    CommentOptionsListener,
    FileDownloadListener,
    CommentDeleteListener,
    CommentCopyListener {

    @Inject lateinit var sharedPrefsStorage: SharedPrefsStorage
    @Inject lateinit var featureManager: FeatureManager
    var pendingUpdate = false
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var avatarLoader: AvatarLoader
    @Inject lateinit var dateFormatter: DateFormatter
    /**
     * commentsAdapter backs the input box's inner list and mentionsAdapter backs the paged
     * comments list; both get this fragment as their listener.
     */
    private val commentsAdapter by lazy { AttachmentsAdapter(this) }
    private val mentionsAdapter by lazy { CommentsAdapter(this) }

    private val viewModel: CommentsController by viewModels()

    private val contentResolver by lazy { requireContext().contentResolver }

    /**
     * Called with each value of the view model's commentCount; it does nothing until the host
     * replaces it.
     */
    var onCommentCountChanged: (Int) -> Unit = {}

    /**
     * Starts as emptyCommentable(), so setCommentable forwards the first target that differs from
     * it.
     */
    private var commentable: Commentable = emptyCommentable()

    val binding by viewBinding(FragmentCommentsBinding::bind)

    @Inject lateinit var socialFeatures: features.SocialFeatures

    /** The comments' view model, for the screen that hosts them. */
    val commentsViewModel: CommentsController get() = viewModel

    /** Whether the keyboard is shown over the comments. */
    val isKeyboardVisible: Boolean
        get() = view?.let { androidx.core.view.ViewCompat.getRootWindowInsets(it) }
            ?.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime()) == true

    /** What the host does when the comment box is to be opened or closed. */
    var toggleCommentsBox: () -> Unit = {}

    /** Shows the comments of [timelineItem], writable when the user may comment on it. */
    fun bindTimelineItem(timelineItem: app.data.model.PollState) {
        // Commenting is allowed only when the permission is exactly true: null permissions or a
        // null flag make the target read-only.
        setCommentable(Commentable(timelineItem.id, TargetTypeEnum.TIMELINE_ITEM.value, timelineItem.permissions?.comment == true))
    }

    /**
     * The suppression covers the cast of viewModel.comments to LiveData<PagedList<*>> further
     * down, which the scroll observer takes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A null uri means the picker closed with nothing chosen, so nothing is added; otherwise
        // the uri goes through onUriSelected like any other picked file.
        pickMedia = registerForActivityResult(
            PickVisualMedia()
        ) { uri -> uri?.let { onUriSelected(it) } }

        binding.run {

            inputView.binding.recyclerView.run {
                // A new view gets a new layout manager: one can't serve two lists.
                layoutManager = LinearLayoutManager(requireContext())
                adapter = commentsAdapter
                // SPACING is 4, and dpToPx converts it to pixels for the decoration.
                addItemDecoration(SpaceItemDecoration(0, dpToPx(SPACING), true))
            }

            commentsRecyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = mentionsAdapter
                // Registers itself on the paged comments and keeps the list position in sync
                PagedListScrollObserver(
                    this@CommentsFragment,
                    this,
                    viewModel.comments as LiveData<PagedList<*>>
                )
            }

            // The adapter gets the signed-in user's id from the view model's session.
            mentionsAdapter.currentUserId = viewModel.userSession.getUserId()
            mentionsAdapter.shouldFeedbackFileClick = false

            // Progress shows only for true; false or null hide it.
            viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
                progress.visibility = if (loading == true) View.VISIBLE else View.GONE
            }

            inputView.setOnInputBoxListener(this@CommentsFragment)
            // The view model gets the box's current text; the box is cleared later, when
            // commentSent reports success.
            inputView.setSendButtonClickHandler {
                viewModel.sendComment(inputView.getMessage())
            }
            writeCommentButton.setOnClickListener {
                inputView.requestFocus()
            }
            socialComponents.binding.likeButton.visibility = View.VISIBLE
            socialComponents.binding.commentButton.visibility = View.VISIBLE
            socialComponents.binding.shareButton.visibility = View.VISIBLE

            viewModel.mentionSuggestions.debounce(150L).observe(viewLifecycleOwner) { comments ->

            }

            viewModel.comments.distinctUntilChanged().observe(viewLifecycleOwner) { comments ->

            }

            // Hands each new count on to the host through onCommentCountChanged.
            viewModel.commentCount.observe(viewLifecycleOwner) { count ->
                onCommentCountChanged(count)
            }

            // Starting an edit puts that comment's content, or an empty string, into the box.
            viewModel.editingComment.observe(viewLifecycleOwner) { message ->
                inputView.setMessage(message.getContentOrEmpty())
            }
            viewModel.attachments.observe(viewLifecycleOwner) { file ->
                inputView.showFile(file?.htmlFileInfo)
            }
            viewModel.linkPreview.observe(viewLifecycleOwner) { url ->
                inputView.showLink(url)
            }

            // Any emission, empty or not, hides the loading indicator.
            viewModel.isEmpty.observe(viewLifecycleOwner) { comments ->
                progress.visibility = View.GONE
            }
            // File and link previews are cleared after every send result, but text and composer
            // state are reset only on true, so a failed send keeps what the user typed.
            viewModel.commentSent.observe(viewLifecycleOwner) { success ->
                inputView.showFile(null)
                inputView.showLink(null)
                if (success == true) {
                    resetComposer()
                }
            }

            // The input box is disabled while the user may not comment on the current target.
            viewModel.canComment.observe(viewLifecycleOwner) {
                inputView.isEnabled = it
            }

            // A null or empty list leaves the earlier mention candidates in place; a non-empty one
            // replaces them, each kept as id and display name.
            viewModel.mentions.observe(viewLifecycleOwner) { list ->
                if (!list.isNullOrEmpty()) {
                    inputView.mentionList.clear()
                    inputView.mentionList.addAll(list.map { Sender(it.id, it.displayName) })
                }
            }
        }

        // The comment option picked in the navigator's list (showCommentOptions)
        requireActivity().supportFragmentManager.setFragmentResultListener(navigation.Navigator.COMMENT_OPTION, viewLifecycleOwner) { _, result ->
            val commentId = result.getString("commentId")!!
            // The option arrives as the string resource id of the chosen entry; a missing
            // commentId throws before this point, and an unmatched id does nothing.
            when (result.getInt("option")) {
                com.quaranix.messenger.android.R.string.comment_option_chat ->
                    sendMessage(Sender(result.getString("senderId")!!, result.getString("senderName").orEmpty()))
                // Copying works only for a comment already loaded in the adapter's current paged
                // list; otherwise nothing happens.
                com.quaranix.messenger.android.R.string.comment_option_copy ->
                    mentionsAdapter.currentList?.firstOrNull { it?.comment?.id == commentId }?.let { onCommentCopied(it) }
                com.quaranix.messenger.android.R.string.comment_option_delete -> deleteComment(commentId)
            }
        }
    }

    /**
     * Tapping an upload in the input box removes it from the pending attachments.
     */
    override fun onItemClick(upload: Upload) {
        viewModel.removeUpload(upload)
    }

    override fun openFilePicker() {
        // Multiple selection is allowed, so onActivityResult reads either clipData or the single
        // data uri under REQUEST_CODE_ATTACHMENT_FILE_PICKER.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            flags = flags or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            type = "*/*"
        }
        startActivityForResult(intent, REQUEST_CODE_ATTACHMENT_FILE_PICKER)
    }

    /**
     * Receives the photo picker's result; toUploadFile converts the uri before the view model adds
     * it.
     */
    override fun onUriSelected(uri: Uri) {
        viewModel.addFile(uri.toUploadFile())
    }

    override fun onDownloadClick(downloadUrl: String, fileName: String?) {
        navigator.downloadFile(downloadUrl, fileName)
    }

    override fun onCommentCopied(commentItem: CommentListItem) {
        viewModel.onCommentCopied(commentItem)
    }

    /**
     * The current canModerate and canComment values, which may be null before their first
     * emission, go with the item; the chosen option returns through the COMMENT_OPTION listener
     * set in onViewCreated.
     */
    override fun onCommentOptionsClick(item: CommentListItem?) {
        navigator.showCommentOptions(
            item?.comment?.id,
            viewModel.canModerate.value,
            viewModel.canComment.value,
            item?.sender?.name,
            item?.sender?.id
        )
    }

    /**
     * If the chat can't be opened, the exception goes to the view model's errorHandler and does
     * not propagate.
     */
    override fun sendMessage(sender: Sender) {
        try {
            navigator.openChat(sender)
        } catch (e: Exception) {
            viewModel.errorHandler.handle(e)
        }
    }

    /**
     * Clears the box's text and the view model's composer state together, so the two can't drift
     * apart.
     */
    fun resetComposer() {
        binding.inputView.setMessage("")
        viewModel.resetComposer()
    }

    /**
     * Forwards to the view model only when the value differs by equals, so binding the same target
     * again does not call viewModel.setCommentable twice.
     */
    fun setCommentable(value: Commentable) {
        if (commentable != value) {
            commentable = value
            viewModel.setCommentable(value)
        }
    }

    override fun deleteComment(commentId: String) {
        viewModel.deleteComment(commentId)
    }

    override fun shareComment(item: CommentListItem?) {
        // A null item or message shares an empty text, and the chooser has no title.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, item?.comment?.message.orEmpty())
        startActivity(Intent.createChooser(send, null))
    }

    override fun openUrl(url: String) {
        try {
            // As in sendMessage, a failure to open the url goes to errorHandler.
            urlHandler.open(url)
        } catch (e: Exception) {
            viewModel.errorHandler.handle(e)
        }
    }

    override fun takePhoto() {
        // The app lock is paused while the camera runs; onActivityResult resumes it for every
        // result.
        openCamera()
        appLock.pause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Resuming comes first, so any returning result, a cancelled one included, ends the pause
        // started in takePhoto.
        appLock.resume()
        // Results other than RESULT_OK, such as a cancel, go to super unchanged.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            REQUEST_CODE_PICK_FROM_GALLERY -> {
                if (data != null) {
                    data.data?.let {
                        // The resolved uri's path is parsed back into a Uri; a null path adds
                        // nothing, and a parse failure is only logged.
                        val uri: Uri = resolveUri(requireContext(), it)
                        uri.path?.let { filePath ->
                            try {
                                viewModel.addImage(Uri.parse(filePath))
                            } catch (e: Exception) {
                                AppLog.log("Uri could not be parsed")
                            }
                        }
                    }
                }
            }

            REQUEST_CODE_PICK_FROM_FILE -> {
                if (data != null) {
                    // The returned path is wrapped as a file uri and passed through
                    // prepareImageUri before it is added.
                    data.data?.path?.let { filePath ->
                        try {
                            val uri = Uri.fromFile(File(filePath))
                            viewModel.addImage(prepareImageUri(requireContext(), uri))
                        } catch (e: Exception) {
                            AppLog.log("Uri could not be parsed")
                        }
                    }
                }
            }

            REQUEST_CODE_ATTACHMENT_FILE_PICKER -> {
                data?.run {
                    // clipData holds the picks when several were chosen: with three files, count
                    // is 3 and addFile runs three times; with no clipData, or zero items in it,
                    // the single data uri is used.
                    val count: Int = clipData?.itemCount ?: 0
                    if (count > 0) {
                        clipData?.let {
                            for (i in 0 until count) {
                                viewModel.addFile(it.getItemAt(i).uri.toUploadFile())
                            }
                        }
                    } else {
                        this.data?.let { uri ->
                            viewModel.addFile(uri.toUploadFile())
                        }
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun openMediaPicker() {
        // The picker's result comes back through the pickMedia callback registered in
        // onViewCreated.
        if (PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
            pickMedia.launch(PickVisualMediaRequest())
            return
        }
        // Without the system photo picker the gallery is opened instead
        openGallery()
    }

    override fun onAttachmentsCleared(commentItem: CommentListItem, resource: String?) {
        // likedBySender == false gives the requested state: false turns into true, true into
        // false, and a null likeCount or flag gives false; the sender id comes from
        // sharedPrefsStorage.
        viewModel.toggleLike(
            TargetTypeEnum.COMMENT,
            commentItem.comment.id,
            sharedPrefsStorage.getSenderId(),
            commentItem.comment.likeCount?.likedBySender == false,
            commentItem,
            resource
        )
    }

    companion object {
        /**
         * Item spacing, in dp, for the input box's inner list.
         */
        private const val SPACING = 4
        /**
         * The request codes differ so onActivityResult can tell the results apart; any other code
         * goes to super.
         */
        private const val REQUEST_CODE_PICK_FROM_GALLERY = 1011
        private const val REQUEST_CODE_PICK_FROM_FILE = 1012
        private const val REQUEST_CODE_ATTACHMENT_FILE_PICKER = 1013
    }
}
