/*
 * Shows one file's details inside the container view. onCreate inflates the details view there and
 * wires the back, download and like buttons to FileDetailsLambda callbacks. It then observes the
 * view model: fileDetails toggles the error view and, on Success, fills the screen through show,
 * which also keeps the file in details. likes updates the count and the like button's text. The
 * download method reads the kept details, so it does nothing until a file has loaded.
 */
package com.quaranix.messenger.android.feature.fileDetails

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import app.activity.hilt.HiltBaseActivity
import app.filedetails.FileDetailsLambda
import app.filedetails.FileDetailsViewModel
import app.filedetails.ToolbarBindingFunction
import app.repository.Error
import app.repository.Success
import com.bumptech.glide.Glide
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import navigation.Navigator
import prefs.SharedPrefsStorage
import javax.inject.Inject

/**
 * A file's details (HiltBaseActivity variant 18, extras `id` and `contextId`): its name, author,
 * date and likes, a preview (the picture of an image, else its type), like and download.
 */
class FileDetailsActivity : HiltBaseActivity(18) {

    @Inject
    lateinit var session: SharedPrefsStorage

    @Inject
    lateinit var imageLoader: app.image.ImageLoader

    val viewModel by viewModels<FileDetailsViewModel>()

    private var details: FileDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating with attach set to true returns the container rather than the new view, so the
        // toolbar binding below is built from the container.
        val content = layoutInflater.inflate(R.layout.view_file_details, requireViewById<FrameLayout>(R.id.container), true)
        val toolbar = ToolbarBindingFunction(content)
        toolbar.backButton.setOnClickListener { FileDetailsLambda(this, 2)() }
        requireViewById<Button>(R.id.file_details_download).setOnClickListener { FileDetailsLambda(this, 0)() }
        requireViewById<Button>(R.id.file_details_like).setOnClickListener { FileDetailsLambda(this, 1)() }

        // Any resource that is not an Error hides the error view, and only a Success refills the
        // fields.
        viewModel.fileDetails.observe(this) { resource ->
            requireViewById<View>(R.id.file_details_error).visibility = if (resource is Error) View.VISIBLE else View.GONE
            if (resource is Success) show(resource.data, toolbar.title)
        }
        // likes.count both picks the plural form and fills in the number, so a count of 1 gives
        // the singular wording showing 1.
        viewModel.likes.observe(this) { likes ->
            requireViewById<TextView>(R.id.file_details_likes).text =
                resources.getQuantityString(R.plurals.timeline_likes, likes.count, likes.count)
            requireViewById<Button>(R.id.file_details_like).setText(if (likes.likedBySender) R.string.timeline_liked else R.string.timeline_like)
        }
    }

    private fun show(file: FileDetails, title: TextView) {
        details = file
        title.text = file.displayName
        requireViewById<TextView>(R.id.file_details_name).text = file.displayName
        // A null author sets null text, which empties the view instead of keeping an earlier
        // value; the date below behaves the same way.
        requireViewById<TextView>(R.id.file_details_author).text = file.authorName?.let { getString(R.string.file_details_by, it) }
        requireViewById<TextView>(R.id.file_details_modified).text = file.modified?.let {
            // modified is read as epoch milliseconds and printed in the device's date format.
            android.text.format.DateFormat.getDateFormat(this).format(java.util.Date(it))
        }
        val preview = requireViewById<ImageView>(R.id.file_details_preview)
        val label = requireViewById<TextView>(R.id.file_details_preview_label)
        // Only content types starting with image/ get a picture. Any other type shows its type as
        // text, and a null type leaves that label empty.
        if (file.contentType?.startsWith("image/") == true) {
            label.visibility = View.GONE
            preview.visibility = View.VISIBLE
            Glide.with(preview).load(imageLoader.authorized(contentUrl(file))).into(preview)
        } else {
            preview.visibility = View.GONE
            label.visibility = View.VISIBLE
            label.text = file.contentType
        }
    }

    /** Where the server hands out the file's content. */
    fun contentUrl(file: FileDetails): String = "https://${session.host()}/api/senders/${file.senderId}/documents/${file.id}/content"

    /** Downloads the file through the system's download manager. */
    fun B() {
        // Before show has run, details is null and the call returns without downloading.
        val file = details ?: return
        Navigator(this).downloadFile(contentUrl(file), file.displayName)
    }

    /** Likes the file, or takes the like back. */
    fun i() = viewModel.toggleLike()

    /** Closes the screen. */
    fun C() = finish()
}
