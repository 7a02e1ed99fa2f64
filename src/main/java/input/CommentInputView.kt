/*
 * Builds a vertical comment composer from view_comment_input and wires its mention suggestions,
 * attach buttons and send button. The init block inflates the layout into this view, then looks up
 * its children through Binding. Callers then attach a listener or handler for the attach buttons
 * and a send handler. They also read or set the message and the file or link previews.
 */
package input

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doBeforeTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import mentions.FUserMentionSuggestion
import ui.ViewUtils

/**
 * The comment composer: the text, the picked file and link preview, attach buttons (file,
 * camera, gallery, told to the [OnInputBoxListener]) and send.
 */
class CommentInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Every lookup is asserted non-null, so a layout missing any of these ids throws when the view
     * is built.
     */
    class Binding(root: View) {
        val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.comment_input_uploads)!!
        val message: EditText = root.findViewById<EditText>(R.id.comment_input_message)!!
        val sendButton: Button = root.findViewById<Button>(R.id.comment_input_send)!!
        val fileView: TextView = root.findViewById<TextView>(R.id.comment_input_file)!!
        val linkView: TextView = root.findViewById<TextView>(R.id.comment_input_link)!!
        val fileButton: Button = root.findViewById<Button>(R.id.comment_input_attach_file)!!
        val cameraButton: Button = root.findViewById<Button>(R.id.comment_input_camera)!!
        val galleryButton: Button = root.findViewById<Button>(R.id.comment_input_gallery)!!
        val mentions: RecyclerView = root.findViewById<RecyclerView>(R.id.comment_input_mentions)!!
        val inputField: EditText get() = message
    }

    /** The people a reply may mention: "@" and the start of a name typed offers them, a picked one goes in. */
    val mentionList = ArrayList<model.Sender>()

    val binding: Binding

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_comment_input, this, true)
        binding = Binding(this)
        // The context is cast to Activity, so building this view from a non-activity context
        // throws ClassCastException.
        val mentionAdapter = FUserMentionSuggestion(context as Activity)
        binding.mentions.layoutManager = LinearLayoutManager(context)
        binding.mentions.adapter = mentionAdapter
        // Before each edit the suggestion adapter gets the current names from mentionList, so
        // people added to the list after construction are still offered.
        binding.message.doBeforeTextChanged { _, _, _, _ -> mentionAdapter.names = mentionList.map { it.name } }
        ViewUtils.setupMentions(binding.message, mentionAdapter) {}
    }

    /**
     * Each call replaces the click listeners set by any earlier call.
     */
    fun setOnInputBoxListener(listener: OnInputBoxListener) {
        binding.fileButton.setOnClickListener { listener.openFilePicker() }
        binding.cameraButton.setOnClickListener { listener.takePhoto() }
        binding.galleryButton.setOnClickListener { listener.openMediaPicker() }
    }

    /** The sub-comments' composer: files and the media picker (no camera there). */
    fun setOnInputBoxListener(handler: attachments.CommentsHandler) {
        binding.fileButton.setOnClickListener { handler.openFilePicker() }
        binding.galleryButton.setOnClickListener { handler.onPickMedia() }
        // This overload sets no camera listener and hides the button instead.
        binding.cameraButton.visibility = View.GONE
    }

    fun setSendButtonClickHandler(handler: () -> Unit) {
        binding.sendButton.setOnClickListener { handler() }
    }

    fun getMessage(): String = binding.message.text.toString()

    fun setMessage(message: String) {
        binding.message.setText(message)
    }

    fun showFile(fileInfo: String?) = show(binding.fileView, fileInfo)

    fun showLink(url: String?) = show(binding.linkView, url)

    /**
     * Null and empty text both hide the view, so showFile(null) or showLink("") clears a preview.
     */
    private fun show(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Enabling or disabling covers the text field and the four buttons; the preview views and the
     * suggestion list keep their state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (view in listOf(binding.message, binding.sendButton, binding.fileButton, binding.cameraButton, binding.galleryButton)) {
            view.isEnabled = enabled
        }
    }
}
