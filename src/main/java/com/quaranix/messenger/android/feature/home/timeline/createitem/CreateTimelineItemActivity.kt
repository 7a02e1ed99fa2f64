/*
 * Builds a timeline post: the user writes text, attaches media from a picker, the camera screen,
 * files or keyboard content, and sends it through MessageComposerViewModel. onCreate wires
 * observers for the title, upload list, link previews, posting state and post completion, then
 * registers text watchers that toggle the send item and request link previews. Attachments arrive
 * either through the pickMedia callback or through onActivityResult, keyed by request codes 1 to
 * 5, and all end in viewModel.addAttachment. The send item's enabled state is set from three
 * places: the text watcher, the editingState observer and onPrepareOptionsMenu.
 */
package com.quaranix.messenger.android.feature.home.timeline.createitem

import E.c_2
import R2.O_2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.S_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.stories.ui.creation.CameraActivity
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import createitem.LinkPreviewListener
import app.messenger.linkpreview.MessageComposerViewModel
import createitem.PostingState
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityCreateTimelineItemBinding
import decoration.SpacingItemDecoration
import files.FileUtils
import g.h_2
import image.ImageLoader
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.channels.UrlClickListener
import media.FUploadMedia
import mentions.FUserMentionSuggestion
import model.Upload
import prefs.SharedPrefsStorage
import settings.FeatureFlags
import settings.PreferenceHelper
import ui.ViewUtils
import uploads.FUpload
import app.channel.ItemClickCallback
import util.Extensions

@AndroidEntryPoint
class CreateTimelineItemActivity : HiltBaseActivity(24),
  ItemClickCallback, UrlClickListener, LinkPreviewListener {

  @Inject
  lateinit var imageLoader: ImageLoader

  @Inject
  lateinit var preferenceHelper: PreferenceHelper

  @Inject
  lateinit var sharedPreferences: SharedPrefsStorage

  val viewModel: MessageComposerViewModel by viewModels()

  /**
   * Mirrors editingState being IN_PROGRESS; onPrepareOptionsMenu reads it so a rebuilt menu keeps
   * send off while posting.
   */
  private var isSending = false
  /**
   * Null until onPrepareOptionsMenu runs, so the watchers' enable updates are skipped before the
   * menu exists.
   */
  private var sendMenuItem: MenuItem? = null

  private lateinit var featureFlags: FeatureFlags
  private lateinit var pickMedia: h_2<Any>

  /**
   * Reverse layout (third argument true) lays the uploads out from the bottom edge.
   */
  private val linearLayoutManager by lazy {
    LinearLayoutManager(
      this,
      LinearLayoutManager.VERTICAL,
      true
    )
  }

  private val horizontalLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }

  private val adapter by lazy { FUpload(this) }

  private val mentionAdapter by lazy {
    FUserMentionSuggestion(this)
  }

  private val mediaAdapter by lazy {
    FUploadMedia(this)
  }

  private val binding by xa.q_2.Z(this, ActivityCreateTimelineItemBinding::bind)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Registered before the initial-action check below, which may launch it at once; a null uri
    // from a cancelled pick adds nothing.
    pickMedia = H(O_2(2)) { uri: Uri? ->
      uri?.also { viewModel.addAttachment(it) }
    } as h_2<Any>

    // Launch-time pickers use request codes 4 and 5, distinct from the buttons' 1 and 3, so
    // onActivityResult can close the screen when one of them is cancelled.
    intent?.also {
      val action = it.extras?.getString("key_initial_action")
      when (action) {
        "key_open_image_picker" -> openImagePicker(4)
        "key_open_file_picker" -> openFilePicker(5)
      }
    }

    // Personal timelines use a fixed title, other timelines show the recipient
    val timelineViewModel = viewModel
    val to = viewModel.senderName
    // Example: timelineType "personal" gives the create_item_personal_title string, and any other
    // type shows senderName.
    val name = if (timelineViewModel.timelineType == "personal") {
      timelineViewModel.getStringLiveData(R.string.create_item_personal_title)
    } else {
      S_2(to)
    }

    name.e(this) {
      binding.toolbar.title = it
    }

    viewModel.showUploads.e(this) {
      binding.uploadsList.visibility = if (it == true) View.VISIBLE else View.GONE
    }

    Y(binding.toolbar)

    // Returning false leaves the touch unconsumed, so it is still dispatched normally after focus
    // moves to the text field.
    binding.contentLayout.setOnTouchListener { _, _ ->
      binding.postText.requestFocus()
      false
    }

    with(binding.postText) {
      addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
          // Whitespace-only text such as three spaces counts as blank and disables send.
          sendMenuItem?.isEnabled = !s.isNullOrBlank()
        }
      })
      setCommitContentListener { inputContentInfo, _, _ ->
        viewModel.addAttachment(inputContentInfo.contentUri)
      }
    }

    val uploadsList = binding.uploadsList
    uploadsList.layoutManager = linearLayoutManager
    uploadsList.adapter = adapter
    // 4dp spacing between the uploads
    uploadsList.addItemDecoration(SpacingItemDecoration(0, Extensions.dpToPx(4), true))

    // Debouncing by 150 ms means a burst of upload changes reaches the adapter as one submitted
    // list.
    Extensions.debounce(viewModel.uploads, 150L).e(this) {
      adapter.submitList(it)
    }

    binding.galleryButton.setOnClickListener { openImagePicker(1) }
    binding.cameraButton.setOnClickListener {
      startActivityForResult(Intent(this, CameraActivity::class.java), 2)
    }
    binding.fileButton.setOnClickListener { openFilePicker(3) }

    binding.postText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

      override fun afterTextChanged(s: Editable?) {
        // invalidateOptionsMenu reruns onPrepareOptionsMenu so the send state is recomputed, and
        // the full text is rescanned for link previews on every edit.
        invalidateOptionsMenu()
        viewModel.fetchLinkPreviews(s.toString())
      }
    })

    val mediaList = binding.mediaList
    mediaList.layoutManager = horizontalLayoutManager
    mediaList.adapter = mediaAdapter

    if (getFeatureToggle().isMentionEnabled()) {
      binding.mentionList.layoutManager = LinearLayoutManager(this)
      binding.mentionList.adapter = mentionAdapter
      mentionAdapter.loadColleagues()
      ViewUtils.setupMentions(binding.postText, mentionAdapter) {
        binding.postText.requestFocus()
      }
    }

    binding.emojiButton.setOnClickListener {
      binding.postText.requestFocus()
    }

    viewModel.mixpanelManager.track("Timeline post creation")

    viewModel.postCreated.e(this) { finish() }
    // IN_PROGRESS disables send; any other state enables it even with blank text, until the next
    // menu prepare or text change.
    viewModel.editingState.e(this) { state ->
      isSending = state == PostingState.IN_PROGRESS
      sendMenuItem?.isEnabled = !isSending
    }
    viewModel.linkPreviewsLive.observe(this) { mediaAdapter.submitList(it) }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.create_timeline_item_menu, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    with(item) {
      when (itemId) {
        R.id.send -> {
          val timelineViewModel = viewModel
          val postText = binding.postText.text.toString()
          val timelineOwnerId = sharedPreferences.getUserId()

          // The state is set before the coroutine starts, so the editingState observer disables
          // send before the post is under way.
          timelineViewModel.editingState.i(PostingState.IN_PROGRESS)

          timelineViewModel.launch {
            timelineViewModel.sendPost(timelineOwnerId, postText)
          }
        }

      }
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    getActivityResultHandler().handle()
    if (resultCode != RESULT_OK) {
      when (requestCode) {
        // Cancelling a picker opened from the launch intent leaves nothing to post from here, so
        // the screen is closed too.
        4, 5 -> {
          onBackPressed()
        }
        else -> super.onActivityResult(requestCode, resultCode, data)
      }
      return
    }
    when (requestCode) {
      1, 4 -> {
        // The picked uri is resolved to a file path and parsed back into a uri; a parse failure is
        // logged by message only.
        data?.data?.also { dataUri ->
          FileUtils.getFile(this, dataUri).path?.also { path ->
            try {
              viewModel.addAttachment(Uri.parse(path))
            } catch (e: Exception) {
              Rh.c_2.a.a("Uri could not be parsed")
            }
          }
        }
      }
      // The camera returns the captured file's uri under keyCameraCaptureData.
      2 -> data?.getParcelableExtra<Uri>("keyCameraCaptureData")?.path?.also { path ->
        try {
          // Path to File to file uri, then FileUtils.getUri converts it before it is attached;
          // failures log both a message and the exception.
          val uri = File(path).let(Uri::fromFile)
          viewModel.addAttachment(FileUtils.getUri(this, uri))
        } catch (e: Exception) {
          Rh.c_2.a.a("Uri could not be parsed")
          Rh.c_2.a.d(e)
        }
      }
      3, 5 -> data?.apply {
        // Example: picking three files gives clipData with 3 items and three attachments; a single
        // pick may carry no clipData, so a count of 0 falls back to data.
        val clipDataItemCount = clipData?.itemCount ?: 0
        if (clipDataItemCount > 0) {
          clipData?.apply {
            repeat(clipDataItemCount) { index ->
              viewModel.addAttachment(getItemAt(index).uri)
            }
          }
        } else {
          this.data?.also {
            viewModel.addAttachment(it)
          }
        }
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    sendMenuItem = menu?.findItem(R.id.send)
    // The re-inflated item starts enabled: send stays off while empty or sending.
    sendMenuItem?.isEnabled = !isSending && !binding.postText.text.isNullOrBlank()
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onPause() {
    super.onPause()
    // The keyboard is hidden only when the screen is closing, not on every pause.
    if (isFinishing) {
      ViewUtils.hideKeyboard(binding.root)
    }
  }

  override fun onItemClick(upload: Upload) {
    viewModel.onUploadClicked(upload)
  }

  private fun openImagePicker(requestCode: Int) {
    // On the pickMedia path the result goes to the callback registered in onCreate, so requestCode
    // only applies to the fallback picker.
    if (U.e_2.w(this)) {
      pickMedia.launch(
        c_2.g()
      )
    } else {
      // Gallery-only picker when the system photo picker is unavailable
      val imagePicker = M8.a_2(this)
      imagePicker.b = N8.a_2.GALLERY
      imagePicker.a()
      imagePicker.b(requestCode)
    }
  }

  private fun openFilePicker(requestCode: Int) {
    val navigator = getNavigator()
    // GET_CONTENT with the OPENABLE category and ALLOW_MULTIPLE lets several files come back,
    // which onActivityResult reads through clipData.
    val intent = Intent("android.intent.action.GET_CONTENT")
    intent.addCategory("android.intent.category.OPENABLE")
    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
    // Grants read (0x1) and write (0x2) on the picked uris.
    intent.flags = intent.flags or 1 or 2
    intent.type = "*/*"
    navigator.activity.startActivityForResult(intent, requestCode)
  }

  override fun onUrlDetected(url: String) {
  }

  override fun addLinkPreview(linkPreview: LinkPreviewResponse) {
    with(viewModel) {
      // Under the linkPreviews lock the preview is recorded as selected and removed from a fresh
      // copy of the shown list; a null value starts from an empty list, and assigning the copy
      // publishes the change.
      synchronized(linkPreviews) {
        selectedPreviews.add(linkPreview)
        val currentList = linkPreviews.value?.toMutableList() ?: ArrayList()
        currentList.remove(linkPreview)
        linkPreviews.value = currentList
      }
    }
  }
}
